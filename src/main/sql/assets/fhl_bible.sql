-- fhl_bible.db: the bundled 和合本 with Strong's numbers after the words (<H…> Hebrew, <G…> Greek,
-- the form OriginalFragment.buildStrongSpans parses). LoadViewModel copies it to
-- <root>/bibles/信望爱(和合本).db; BibleLoader reads metadata and Bible. Text: Chinese Union
-- Version (1919, public domain); the numbers are a sample tagging of the first verses only.
CREATE TABLE metadata (name TEXT, value TEXT);
INSERT INTO metadata VALUES
  ('id', 'B24'),
  ('name', '信望爱(和合本)'),
  ('shortname', '信望爱'),
  ('lang', '中文'),
  ('langcode', 'zh-CN'),
  ('strong', '1'),
  ('date', '20210820');

CREATE TABLE Bible (Book INTEGER, Chapter INTEGER, Verse INTEGER, Scripture TEXT);
INSERT INTO Bible VALUES
  (1, 1, 1, '起初<H7225>，神<H430>创造<H1254>天<H8064>地<H776>。'),
  (1, 1, 2, '地<H776>是空虚<H8414>混沌<H922>，渊<H8415>面黑暗<H2822>；神<H430>的灵<H7307>运行<H7363>在水<H4325>面上。'),
  (1, 1, 3, '神<H430>说<H559>：“要有光<H216>”，就有了光<H216>。'),
  (1, 1, 4, '神看光是好的，就把光暗分开了。'),
  (1, 1, 5, '神称光为“昼”，称暗为“夜”。有晚上，有早晨，这是头一日。'),
  (1, 2, 1, '天地万物都造齐了。'),
  (1, 2, 2, '到第七日，神造物的工已经完毕，就在第七日歇了他一切的工，安息了。'),
  (1, 2, 3, '神赐福给第七日，定为圣日；因为在这日，神歇了他一切创造的工，就安息了。'),
  (43, 1, 1, '太初<G746>有<G2258>道<G3056>，道<G3056>与<G4314>神<G2316>同在，道<G3056>就是<G2258>神<G2316>。'),
  (43, 1, 2, '这道<G3778>太初<G746>与<G4314>神<G2316>同在。'),
  (43, 1, 3, '万物是藉着他造的；凡被造的，没有一样不是藉着他造的。'),
  (43, 1, 4, '生命在他里头，这生命就是人的光。'),
  (43, 1, 5, '光照在黑暗里，黑暗却不接受光。'),
  (43, 3, 16, '神<G2316>爱<G25>世人<G2889>，甚至将他的独生<G3439>子<G5207>赐给<G1325>他们，叫一切信<G4100>他的，不至灭亡<G622>，反得<G2192>永<G166>生<G2222>。'),
  (43, 3, 17, '因为神差他的儿子降世，不是要定世人的罪，是要叫世人因他得救。'),
  (43, 3, 18, '信他的人，不被定罪；不信的人，罪已经定了，因为他不信神独生子的名。');
