/*
 * Holds named int id arrays, one per widget kind, as public static constants with no methods.
 */
package app.di;

public final class AttrIds {
   /**
    * Only the references are final; elements of each array can still be written, and such a write
    * is seen by every reader of that field. Nothing in this class reads the arrays, so their order
    * and length carry no rule here.
    */
   public static final int[] badgeAttrs = new int[]{2130968993, 2130968995, 2130968996, 2130969001};
   public static final int[] buttonAttrs = new int[]{2130968646, 2130968649, 2130968688, 2130969003, 2130969026, 2130969129, 2130969529, 2130969836};
   public static final int[] cardAttrs = new int[]{2130969154, 2130969448};
   public static final int[] chipAttrs = new int[]{2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130968659, 2130968660, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669};
   public static final int[] checkAttrs = new int[]{16842948, 2130968650, 2130969686};
   public static final int[] dialogAttrs = new int[]{2130968892, 2130968893, 2130968894};
   public static final int[] dividerAttrs = new int[]{2130968952};
   public static final int[] fabAttrs = new int[]{2130968737, 2130968738, 2130968921, 2130969882, 2130969884};
   public static final int[] pagerAttrs = new int[]{2130969144, 2130969145, 2130969449};
   public static final int[] progressAttrs = new int[]{2130968680, 2130969301, 2130969302, 2130969303, 2130969714};
   public static final int[] rangeAttrs = new int[]{2130969676, 2130969677, 2130969678, 2130969679, 2130969680};
   public static final int[] sliderAttrs = new int[]{2130968635, 2130968636, 2130968846, 2130969035, 2130969036, 2130969038, 2130969308, 2130969394, 2130969488};
   public static final int[] spinnerAttrs = new int[]{2130969491, 2130969492, 2130969493};
   public static final int[] switchAttrs = new int[]{2130968713, 2130969067, 2130969602};
   public static final int[] tabAttrs = new int[]{2130968739, 2130968740, 2130968741, 2130968967, 2130969862};
   public static final int[] textAttrs = new int[]{2130969143, 2130969403};
   public static final int[] toolbarAttrs = new int[]{2130969670};
}
