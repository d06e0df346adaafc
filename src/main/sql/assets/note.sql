-- note.db: the reader's notes. NoteRepository copies the asset to <root>/note.db on first use and
-- reads Note (IsDeleted 1 = removed, not yet deleted on the server; Tag '' = not uploaded yet),
-- Relation (the verse ranges a note is linked to) and metadata's "checktime" (last server sync).
-- Verses is "book:chapter:verses" per chapter, ';'-separated, as NoteRepository.buildVerseMap
-- writes it; CT and MT are "yyyy-MM-dd HH:mm:ss". Sample notes.
CREATE TABLE Note (Id TEXT PRIMARY KEY, BookId INTEGER, ChapterId INTEGER, BibleName TEXT,
  Title TEXT, Verses TEXT, ShortVerses TEXT, VerseContent TEXT, Content TEXT, CT TEXT, MT TEXT,
  IsDeleted INTEGER DEFAULT 0, Tag TEXT DEFAULT '');
INSERT INTO Note VALUES
  ('20240101080000', 1, 1, '和合本', '样本笔记：起初', '1:1:1-3', '创1:1-3',
   '起初，神创造天地。', '<p>样本笔记：神是创造的源头。</p>',
   '2024-01-01 08:00:00', '2024-01-01 08:00:00', 0, ''),
  ('20240102080000', 43, 1, '和合本', '样本笔记：道', '43:1:1,4', '约1:1,4',
   '太初有道，道与神同在，道就是神。', '<p>样本笔记：道就是神，生命在他里头。</p>',
   '2024-01-02 08:00:00', '2024-01-02 09:00:00', 0, ''),
  ('20240103080000', 43, 3, '和合本', '样本笔记：神爱世人', '43:3:16-17', '约3:16-17',
   '神爱世人……', '<p>样本笔记：信他的，不至灭亡，反得永生。</p>',
   '2024-01-03 08:00:00', '2024-01-03 08:30:00', 0, '');

CREATE TABLE Relation (NoteId TEXT, BookId INTEGER, ChapterId INTEGER, FromVerseId INTEGER,
  ToVerseId INTEGER);
INSERT INTO Relation VALUES
  ('20240101080000', 1, 1, 1, 3),
  ('20240102080000', 43, 1, 1, 1),
  ('20240102080000', 43, 1, 4, 4),
  ('20240103080000', 43, 3, 16, 17);

CREATE TABLE metadata (name TEXT, value INTEGER);
INSERT INTO metadata VALUES ('checktime', 0);
