-- PlanRecord.db: the reader's reading plans. PlanRepository copies the asset to
-- <root>/PlanRecord.db on first use. Plan = the plans started (StartTime '' = stopped), Details =
-- a plan's days (State 1 = day finished, FinishedNumbers = the readings done on an unfinished day),
-- metadata's "checktime" = last server sync; lts/sts = local and server timestamps, sts 0 = not
-- uploaded yet. Ships with no plan started.
CREATE TABLE Plan (Id TEXT PRIMARY KEY, Name TEXT, StartDay INTEGER, StartTime TEXT, lts INTEGER,
  sts INTEGER);
CREATE TABLE Details (PlanId TEXT, Day INTEGER, FinishedNumbers TEXT, State INTEGER,
  UpdateTime TEXT, lts INTEGER, sts INTEGER);
CREATE TABLE metadata (name TEXT, value INTEGER);
INSERT INTO metadata VALUES ('checktime', 0);
