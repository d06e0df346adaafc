package app.event

/**
 * Carried by DisplayEvent as its type field to select navigation.
 */
enum class NavigationType {
    ChangeChapter,//切换章节
    BackChapter,//返回当前章节
    NextChapter,
    MainOriginal,//灵修原文
    PlanOriginal,//日课计划原文 为列表中心
}
