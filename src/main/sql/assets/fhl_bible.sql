-- fhl_bible.db: the bundled 和合本 with Strong's numbers after the words (<WH…> Hebrew, <WG…> Greek,
-- the form Chapter.sortStrong and OriginalFragment.buildStrongSpans read). LoadViewModel copies it to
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
  (1, 1, 1, '起初<WH7225>，神<WH430>创造<WH1254>天<WH8064>地<WH776>。'),
  (1, 1, 2, '地<WH776>是空虚<WH8414>混沌<WH922>，渊<WH8415>面黑暗<WH2822>；神<WH430>的灵<WH7307>运行<WH7363>在水<WH4325>面上。'),
  (1, 1, 3, '神<WH430>说<WH559>：“要有光<WH216>”，就有了光<WH216>。'),
  (1, 1, 4, '神看光是好的，就把光暗分开了。'),
  (1, 1, 5, '神称光为“昼”，称暗为“夜”。有晚上，有早晨，这是头一日。'),
  (1, 2, 1, '天地万物都造齐了。'),
  (1, 2, 2, '到第七日，神造物的工已经完毕，就在第七日歇了他一切的工，安息了。'),
  (1, 2, 3, '神赐福给第七日，定为圣日；因为在这日，神歇了他一切创造的工，就安息了。'),
  (43, 1, 1, '太初<WG746>有<WG2258>道<WG3056>，道<WG3056>与<WG4314>神<WG2316>同在，道<WG3056>就是<WG2258>神<WG2316>。'),
  (43, 1, 2, '这道<WG3778>太初<WG746>与<WG4314>神<WG2316>同在。'),
  (43, 1, 3, '万物是藉着他造的；凡被造的，没有一样不是藉着他造的。'),
  (43, 1, 4, '生命在他里头，这生命就是人的光。'),
  (43, 1, 5, '光照在黑暗里，黑暗却不接受光。'),
  (43, 3, 16, '神<WG2316>爱<WG25>世人<WG2889>，甚至将他的独生<WG3439>子<WG5207>赐给<WG1325>他们，叫一切信<WG4100>他的，不至灭亡<WG622>，反得<WG2192>永<WG166>生<WG2222>。'),
  (43, 3, 17, '因为神差他的儿子降世，不是要定世人的罪，是要叫世人因他得救。'),
  (43, 3, 18, '信他的人，不被定罪；不信的人，罪已经定了，因为他不信神独生子的名。');
