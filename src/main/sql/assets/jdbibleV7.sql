-- jdbibleV7.db: the module catalogue GlobalLoader keeps in filesDir. One table per kind of module,
-- a row per module known locally (FileName set) or listed by the server (p = 1 public); metadata
-- holds the last server sync time of each kind. Read by BibleInfoQuery, CommentLoader,
-- SpiritualLoader, ReferenceLoader, DictionaryRowsLoader, PlanRowsLoader, SoundRowsLoader,
-- SettingsRowsLoader; written by GlobalLoader.loadFromDB and the *Insert*/*VersionUpdater classes.
-- Ships empty: the scan of <root>/<kind>/*.db and the server sync fill it.
CREATE TABLE Bible (id TEXT PRIMARY KEY, Name TEXT, FileName TEXT DEFAULT '', OnlineVersion INTEGER,
  Language TEXT, SupportedVer INTEGER, IsStrong INTEGER, DisplayName TEXT, Remark TEXT, p INTEGER,
  sid INTEGER, ts INTEGER, Version INTEGER DEFAULT 0, FileTime INTEGER DEFAULT 0);
CREATE TABLE Comment (id TEXT PRIMARY KEY, Name TEXT, FileName TEXT DEFAULT '', OnlineVersion INTEGER,
  Size TEXT, Remark TEXT, p INTEGER, ts INTEGER, Version INTEGER DEFAULT 0, FileTime INTEGER DEFAULT 0);
CREATE TABLE Spiritual (id TEXT PRIMARY KEY, Name TEXT, FileName TEXT DEFAULT '', OnlineVersion INTEGER,
  Size TEXT, Remark TEXT, p INTEGER, ts INTEGER, Version INTEGER DEFAULT 0, FileTime INTEGER DEFAULT 0);
CREATE TABLE Reference (id TEXT PRIMARY KEY, Name TEXT, FileName TEXT DEFAULT '', OnlineVersion INTEGER,
  Size TEXT, Remark TEXT, p INTEGER, ts INTEGER, Version INTEGER DEFAULT 0, FileTime INTEGER DEFAULT 0);
CREATE TABLE Dictionary (id TEXT PRIMARY KEY, Name TEXT, FileName TEXT DEFAULT '', OnlineVersion INTEGER,
  Size TEXT, Remark TEXT, p INTEGER, ts INTEGER, Version INTEGER DEFAULT 0, FileTime INTEGER DEFAULT 0);
CREATE TABLE Plan (id TEXT PRIMARY KEY, Name TEXT, FileName TEXT DEFAULT '', OnlineVersion INTEGER,
  Description TEXT, Remark TEXT, p INTEGER, ts INTEGER, Days INTEGER, Version INTEGER DEFAULT 0,
  FileTime INTEGER DEFAULT 0);
CREATE TABLE Sound (id INTEGER PRIMARY KEY, Name TEXT, FolderName TEXT, OrderIndex INTEGER,
  IsShow INTEGER, ts INTEGER);

CREATE TABLE metadata (name TEXT, value INTEGER);
INSERT INTO metadata VALUES ('bible', 0), ('comment', 0), ('spiritual', 0), ('reference', 0),
  ('dictionary', 0), ('plan', 0), ('sound', 0);
