/*
 * Lists nineteen signal constants without fields, used as the type of NotifyEvent; ordinals follow
 * declaration order, so inserting a constant mid-list shifts the ordinals of every constant after
 * it.
 */
package app.event

/**
 * 各类页面刷新事件定义
 */
enum class NotifyAction {
    OnlineConfigChanged,
    CheckImages,
    CheckTestVersion,
    RefreshBookmark,//刷新书签
    RefreshGoldenwords,//刷新当前课金句
    ReloadGoldenwords,//重新加载当前课金句
    RefreshAllPlans,//刷新所有未结束日课
    RefreshPlanList,//刷新加载日课
    RefreshBible,
    RefreshContent,
    RefreshSearchKey,
    SavePosition,//保存阅读进度
    RefreshComment,
    RefreshComments,
    RefreshSpiritual,
    RefreshSpirituals,
    RefreshReference,
    RefreshDictionary,
    RefreshParsing
}
