package com.cz.bible2.model.entity

/**
 * Has no equals override, so two instances compare by identity.
 */
class Parsing {
    var wid: Int = 0//词在段中的位置
    var word = ""//词
    var exp = ""//词性中文解释
    var orig = ""//词源
    var wform = ""//词形
    var remark = ""//词形角色
    var sn = ""//字母编号
    var pro = ""//读音
    var ttf = ""//词形特征
}
