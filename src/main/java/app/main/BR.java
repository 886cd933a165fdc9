/*
 * Integer ids of the data-binding variables and properties the layouts bind, one per name in
 * alphabetical order from 1 to 19; bindings use these ids to tell bound values apart.
 */
package app.main;

public class BR {
  /**
   * Zero names no single property: a change reported with it marks every bound value as changed.
   */
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int behavior = 2;

  public static final int buttonText = 3;

  public static final int buttonTitle = 4;

  public static final int closeButtonListener = 5;

  public static final int data = 6;

  public static final int description = 7;

  public static final int dialogButtonListener = 8;

  public static final int helpText = 9;

  public static final int localization = 10;

  public static final int mainViewModel = 11;

  public static final int pdfViewModel = 12;

  public static final int settingsItem = 13;

  public static final int suggestion = 14;

  public static final int tipText = 15;

  public static final int title = 16;

  public static final int view = 17;

  public static final int viewModel = 18;

  public static final int vm = 19;
}
