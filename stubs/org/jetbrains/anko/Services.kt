// Stands in for the Context.windowManager helper of Anko (anko-commons), which no registry reached
// here serves. Callers: LanguageSelectBottomSheetDialogFragment, PlantBottomSheetFragment.
package org.jetbrains.anko

import android.content.Context
import android.view.WindowManager

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
