package app.event

/**
 * Declaration order fixes ordinals: Main is 0 and Plan is 1.
 */
enum class TabType {
    //灵修经文，教派灵修
    Main,

    //日课计划
    Plan
}
