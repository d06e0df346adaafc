-- A dictionary module (cd) as the download job fetches it into <root>/cd/. DictionaryRepository
-- reads metadata (name, value) and Dictionary (Word, Description, ComeFrom), looked up by Word
-- (COLLATE NOCASE) and listed in Word order. Stored plain (no "encrypt"): the code reads
-- encrypted entries through CryptoUtil.decrypt/decryptV1, which CryptoUtil does not have.
-- Sample entries written for this sample.
CREATE TABLE metadata (name TEXT, value TEXT);
INSERT INTO metadata VALUES
  ('id', 'E1001'),
  ('name', '样本辞典'),
  ('author', '样本'),
  ('description', '示范用的圣经辞典模块，内容为样本文字。'),
  ('lang', '中文'),
  ('lang_code', 'zh-CN'),
  ('date', '20240101');

CREATE TABLE Dictionary (Word TEXT, Description TEXT, ComeFrom TEXT);
INSERT INTO Dictionary VALUES
  ('创世记', '<p>【样本】旧约第一卷书，记载创造、人的堕落和先祖的历史。</p>', '样本辞典'),
  ('约翰福音', '<p>【样本】新约第四卷书，见证耶稣是神的儿子。</p>', '样本辞典'),
  ('道', '<p>【样本】希腊文 logos，约翰用来称呼基督。</p>', '样本辞典'),
  ('安息日', '<p>【样本】一周的第七日，神歇了创造之工的日子。</p>', '样本辞典'),
  ('永生', '<p>【样本】神赐给信他儿子之人的生命。</p>', '样本辞典');
