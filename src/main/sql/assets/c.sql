-- c.db: topical verse classification. ClassificationFragment copies the asset to
-- <external files>/files/c.db on first use, reads T2 (k = topic, t = its group) and joins T1
-- (b, c, v = a verse of topic k) with the default bible ATTACHed as db. Sample topics on verses
-- of the bundled bible.db.
CREATE TABLE T2 (k TEXT, t TEXT);
INSERT INTO T2 VALUES
  ('创造', '神'),
  ('神的爱', '神'),
  ('道成肉身', '基督'),
  ('永生', '救恩');

CREATE TABLE T1 (b INTEGER, c INTEGER, v INTEGER, k TEXT);
INSERT INTO T1 VALUES
  (1, 1, 1, '创造'),
  (1, 1, 3, '创造'),
  (43, 1, 3, '创造'),
  (43, 3, 16, '神的爱'),
  (43, 3, 17, '神的爱'),
  (43, 1, 1, '道成肉身'),
  (43, 1, 4, '道成肉身'),
  (43, 3, 16, '永生'),
  (43, 3, 18, '永生');
