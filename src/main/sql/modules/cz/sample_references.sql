-- A cross-reference module (cz) as the download job fetches it into <root>/cz/.
-- CrossReferenceLoader reads metadata (name, value) and CrossReferences (b, c, bv, ev = book,
-- chapter, verses; txt = heading; cr = ';'-separated references in the reader's short form;
-- key = the word of the verse the mark goes at, "#" = after the verse number, '' = a link after the
-- verse to the page of its references; a key the verse lacks gets no mark). "encrypt" with
-- algorithm 1: cr is stored in the form CryptoUtil.decryptAes reads (build/makedb.py).
CREATE TABLE metadata (name TEXT, value TEXT);
INSERT INTO metadata VALUES
  ('id', 'R1001'),
  ('name', '样本串珠'),
  ('author', '样本'),
  ('description', '示范用的串珠模块。'),
  ('lang', '中文'),
  ('lang_code', 'zh-CN'),
  ('position', 'after'),
  ('encrypt', '1'),
  ('algorithm', '1'),
  ('date', '20240101');

CREATE TABLE CrossReferences (b INTEGER, c INTEGER, bv INTEGER, ev INTEGER, txt TEXT, cr TEXT, key TEXT);
INSERT INTO CrossReferences VALUES
  (1, 1, 1, 1, '起初', '约1:1-3', '起初'),
  (1, 1, 3, 3, '光', '约1:4-5', '光'),
  (43, 1, 1, 1, '太初', '创1:1', '太初'),
  (43, 1, 3, 3, '万物', '创1:1;创2:1', '万物'),
  (43, 3, 16, 16, '神爱世人', '约3:17-18', '#'),
  (43, 1, 5, 5, '光', '约3:16;创1:3', ''),
  (43, 1, 2, 2, '同在', '创1:2', '不在这节的词');
UPDATE CrossReferences SET cr = aes_encrypt(cr);
