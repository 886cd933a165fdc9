/*
 * Lets a screen supply its own story-sharing behaviour for the STORY action.
 */
package app.main.ui.main.recognitionResult

interface StorySource {
    fun shareStory()
}
