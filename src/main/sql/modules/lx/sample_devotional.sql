-- A devotional module (lx) as the download job fetches it into <root>/lx/. SpiritualRepository
-- reads metadata (name, value) and DailyDevotion (month, day, content), one page per calendar
-- day. "encrypt" with algorithm 1: content is stored in the form CryptoUtil.decryptAes reads
-- (build/makedb.py). Sample text written for this sample: six pages, and a short page for
-- every other day of the year.
CREATE TABLE metadata (name TEXT, value TEXT);
INSERT INTO metadata VALUES
  ('id', 'D1001'),
  ('name', '样本灵修'),
  ('author', '样本'),
  ('description', '示范用的每日灵修模块，只有几天的样本文字。'),
  ('lang', '中文'),
  ('lang_code', 'zh-CN'),
  ('encrypt', '1'),
  ('algorithm', '1'),
  ('date', '20240101');

CREATE TABLE DailyDevotion (month INTEGER, day INTEGER, content TEXT);
INSERT INTO DailyDevotion VALUES
  (1, 1, '<h3>1月1日 【样本】起初</h3><p>“起初，神创造天地。”（创1:1）新的一年从神开始。</p>'),
  (1, 2, '<h3>1月2日 【样本】要有光</h3><p>“神说：要有光，就有了光。”（创1:3）</p>'),
  (1, 3, '<h3>1月3日 【样本】安息</h3><p>“神赐福给第七日，定为圣日。”（创2:3）</p>'),
  (12, 24, '<h3>12月24日 【样本】太初有道</h3><p>“太初有道，道与神同在，道就是神。”（约1:1）</p>'),
  (12, 25, '<h3>12月25日 【样本】神爱世人</h3><p>“神爱世人，甚至将他的独生子赐给他们。”（约3:16）</p>'),
  (12, 26, '<h3>12月26日 【样本】生命的光</h3><p>“生命在他里头，这生命就是人的光。”（约1:4）</p>');
WITH RECURSIVE d(x) AS (SELECT '2024-01-01' UNION ALL SELECT date(x, '+1 day') FROM d WHERE x < '2024-12-31')
INSERT INTO DailyDevotion
  SELECT CAST(strftime('%m', x) AS INTEGER), CAST(strftime('%d', x) AS INTEGER),
    '<h3>' || CAST(strftime('%m', x) AS INTEGER) || '月' || CAST(strftime('%d', x) AS INTEGER) || '日 【样本】</h3>'
    || '<p>“光照在黑暗里，黑暗却不接受光。”（约1:5）今天的样本灵修。</p>'
  FROM d WHERE NOT EXISTS (SELECT 1 FROM DailyDevotion
    WHERE month = CAST(strftime('%m', x) AS INTEGER) AND day = CAST(strftime('%d', x) AS INTEGER));
UPDATE DailyDevotion SET content = aes_encrypt(content);
