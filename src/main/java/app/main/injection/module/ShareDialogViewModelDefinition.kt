/*
 * Supplies a new ShareDialogViewModel each time Koin invokes it, needing nothing from the scope or
 * the definition parameters.
 */
package app.main.injection.module

import app.main.ui.main.recognitionResult.ShareDialogViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShareDialogViewModelDefinition : (Scope, DefinitionParameters) -> ShareDialogViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShareDialogViewModel =
        ShareDialogViewModel()
}
