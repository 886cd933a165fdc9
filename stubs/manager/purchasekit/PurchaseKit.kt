// Stand-in for the maker's billing wrapper (package manager.purchasekit, wholly absent from the
// first commit; the real one asks the app store's billing service, which is not here). It answers
// unpaid: no active subscription, nothing bought. Only a test's own call to `activeSubscriptions`
// may add one.
package manager.purchasekit

data class Purchase(val skus: List<String>)

object PurchaseKit {
    val activeSubscriptions = mutableListOf<Purchase>()

    suspend fun fetchActiveSubscriptions(): List<Purchase> = activeSubscriptions.toList()
}
