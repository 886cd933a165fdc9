/*
 * Constructs PdfDialogViewModel from the Cache, DeviceUtils and Repository resolved in the Koin
 * scope; each one must be resolvable or construction fails.
 */
package app.main.injection.module

import app.main.network.Repository
import app.main.ui.main.recognitionResult.PdfDialogViewModel
import app.main.utils.DeviceUtils
import app.main.utils.cache.Cache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PdfDialogViewModelDefinition : (Scope, DefinitionParameters) -> PdfDialogViewModel {
    /**
     * The definition parameters are ignored, because every constructor argument is taken from the
     * scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PdfDialogViewModel =
        PdfDialogViewModel(
            scope.get<Cache>(),
            scope.get<DeviceUtils>(),
            scope.get<Repository>()
        )
}
