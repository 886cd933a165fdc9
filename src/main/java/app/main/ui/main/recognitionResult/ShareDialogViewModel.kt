/*
 * A BaseViewModel for the share dialog, built with a fresh Gson instance.
 */
package app.main.ui.main.recognitionResult

import app.main.base.BaseViewModel

import com.google.gson.Gson

class ShareDialogViewModel : BaseViewModel(Gson())
