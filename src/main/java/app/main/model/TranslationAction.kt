/*
 * Lists five action kinds: share, play, copy, hold and story.
 */
package app.main.model

enum class TranslationAction {
    SHARE, PLAY,COPY,HOLD,STORY
}
