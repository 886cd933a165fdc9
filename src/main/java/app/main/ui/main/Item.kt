/*
 * One carousel entry; each Int goes to setImageResource as a resource id.
 */
package app.main.ui.main

data class Item(
  val title: String,
  val icon: Int,
  val selectedIcon: Int,
  val menuIcon: Int
)
