-- goldenwords.db: the reader's golden words (highlighted verses). GoldenwordsManager copies the
-- asset to <root>/goldenwords.db on first use, reads Goldenwords joined with the ATTACHed bible
-- (db.Bible) and metadata's "checktime" (last server sync). Tag '' = not uploaded yet;
-- GroupIndex = the highlight colour. Sample rows on verses of the bundled bible.db.
CREATE TABLE Goldenwords (BookId INTEGER, ChapterId INTEGER, VerseId INTEGER, GroupIndex INTEGER,
  ModifyTime INTEGER, Tag TEXT DEFAULT '', IsDeleted INTEGER DEFAULT 0);
INSERT INTO Goldenwords VALUES
  (1, 1, 1, 0, 1704067200, '', 0),
  (1, 1, 3, 1, 1704067300, '', 0),
  (43, 1, 1, 2, 1704067400, '', 0),
  (43, 1, 4, 1, 1704067500, '', 0),
  (43, 3, 16, 0, 1704067600, '', 0),
  (43, 3, 17, 3, 1704067700, '', 0);

CREATE TABLE metadata (name TEXT, value INTEGER);
INSERT INTO metadata VALUES ('checktime', 0);
