-- A commentary module (cj) as the download job fetches it into <root>/cj/. CommentManager reads
-- metadata (name, value) and commentary (book, chapter, fromverse, toverse, data): fromverse 0 is
-- the chapter's introduction, chapter 0 the book's (导论). "encrypt" with algorithm 1 means data is stored in the form
-- CryptoUtil.decryptAes reads; build/makedb.py's aes_encrypt makes it from the plain text below.
-- Sample text written for this sample.
CREATE TABLE metadata (name TEXT, value TEXT);
INSERT INTO metadata VALUES
  ('id', 'C1001'),
  ('name', '样本注释'),
  ('author', '样本'),
  ('description', '示范用的注释模块，内容为样本文字。'),
  ('lang', '中文'),
  ('lang_code', 'zh-CN'),
  ('encrypt', '1'),
  ('algorithm', '1'),
  ('date', '20240101');

CREATE TABLE commentary (book INTEGER, chapter INTEGER, fromverse INTEGER, toverse INTEGER, data TEXT);
INSERT INTO commentary VALUES
  (1, 0, 0, 0, '<p>【样本】创世记导论：记述万物、人类与选民的起源。</p>'),
  (43, 0, 0, 0, '<p>【样本】约翰福音导论：见证耶稣是基督，是神的儿子。</p>'),
  (1, 1, 0, 0, '<p>【样本】创世记第一章：神创造天地与光。</p>'),
  (1, 1, 1, 2, '<p>【样本】“起初”指时间的开始；神是创造的主体。</p>'),
  (1, 1, 3, 5, '<p>【样本】神用话语创造，光与暗被分开，成为头一日。</p>'),
  (1, 2, 1, 3, '<p>【样本】第七日神歇了工，赐福并定为圣日。</p>'),
  (43, 1, 0, 0, '<p>【样本】约翰福音第一章：道成了肉身。</p>'),
  (43, 1, 1, 5, '<p>【样本】“道”指基督，他与神同在，万物藉他而造。</p>'),
  (43, 3, 16, 18, '<p>【样本】神的爱临到世人，信的人得永生。</p>');
UPDATE commentary SET data = aes_encrypt(data);
