-- A reading-plan module as the download job fetches it into <root>/plans/. PlanRepository reads
-- metadata (name, value: id, name, days, date, description) and Plan (id, Day, Book, Chapter,
-- Verse, OrderNumber): the readings of each day; Verse '' = the whole chapter, else shown after
-- "chapter:". Sample plan over the chapters of the bundled bible.
CREATE TABLE metadata (name TEXT, value TEXT);
INSERT INTO metadata VALUES
  ('id', 'P1001'),
  ('name', '样本读经计划'),
  ('days', '3'),
  ('description', '示范用的三天读经计划。'),
  ('date', '20240101');

CREATE TABLE Plan (id INTEGER PRIMARY KEY, Day INTEGER, Book INTEGER, Chapter INTEGER, Verse TEXT,
  OrderNumber INTEGER);
INSERT INTO Plan VALUES
  (1, 1, 1, 1, '', 1),
  (2, 1, 43, 1, '', 2),
  (3, 2, 1, 2, '', 1),
  (4, 2, 43, 3, '16-18', 2),
  (5, 3, 43, 1, '1-5', 1),
  (6, 3, 43, 3, '', 2);
