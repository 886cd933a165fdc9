// Stand-in for the paywall SDK's progress dialog (kairos.core.helper, absent from the first
// commit): only the landing module's top-level `progressBar` names the type, and nothing calls it.
package kairos.core.helper

class KairosProgressDialog
