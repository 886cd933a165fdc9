/*
 * Registers a factory that returns a new RecognitionResultViewModel on each call; it takes no
 * dependencies and ignores both the scope and the parameters.
 */
package app.main.injection.module

import app.main.ui.main.recognitionResult.RecognitionResultViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RecognitionResultViewModelDefinition : (Scope, DefinitionParameters) -> RecognitionResultViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RecognitionResultViewModel =
        RecognitionResultViewModel()
}
