/*
 * Declares a deprecated meta-annotation that flags other annotation classes as experimental, with
 * a Level that defaults to ERROR.
 */
package app.annotation

/**
 * 标记其他标注类为实验性特性的标注类（[Target]为[AnnotationTarget.ANNOTATION_CLASS]），等级为 [level]。
 *
 * @param level 此项实验性特性的实验等级。
 */
@Deprecated(
    "This annotation has been replaced by `@RequiresOptIn`",
    ReplaceWith("RequiresOptIn", "androidx.annotation.RequiresOptIn")
)
/**
 * BINARY keeps the annotation in compiled class files but hides it from runtime reflection.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class Experimental(val level: Level = Level.ERROR) {

    /**
     * 实验性等级。
     */
    enum class Level {

        /**
         * 警告级别。
         */
        WARNING,

        /**
         * 错误级别。
         */
        ERROR
    }
}
