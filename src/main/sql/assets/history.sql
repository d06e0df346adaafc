-- history.db: reading history and bookmarks. HistoryRepository copies the asset to
-- <root>/history.db on first use; Auto = chapters read, Manual = bookmarks, Comment = the scroll
-- offset last read in a commentary chapter. Rows are written with "insert or replace", so each
-- place is kept once. Time is "yyyy-MM-dd HH:mm:ss". Sample rows.
CREATE TABLE Auto (Id INTEGER PRIMARY KEY AUTOINCREMENT, BookId INTEGER, ChapterId INTEGER,
  VerseId INTEGER, Tag TEXT, Time TEXT, UNIQUE (BookId, ChapterId, VerseId));
INSERT INTO Auto (BookId, ChapterId, VerseId, Tag, Time) VALUES
  (1, 1, 1, '', '2024-01-01 08:00:00'),
  (43, 1, 1, '', '2024-01-02 08:00:00');

CREATE TABLE Manual (Id INTEGER PRIMARY KEY AUTOINCREMENT, BookId INTEGER, ChapterId INTEGER,
  VerseId INTEGER, Time TEXT, UNIQUE (BookId, ChapterId, VerseId));
INSERT INTO Manual (BookId, ChapterId, VerseId, Time) VALUES
  (1, 2, 3, '2024-01-01 08:10:00'),
  (43, 3, 16, '2024-01-03 08:00:00');

CREATE TABLE Comment (BookId INTEGER, ChapterId INTEGER, Offset INTEGER, CommentId TEXT, Time TEXT,
  UNIQUE (BookId, ChapterId, CommentId));
