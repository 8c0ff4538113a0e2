/*
 * Static tables of attribute resource ids grouped into int arrays, plus int constants meant as
 * positions into those arrays. The arrays are built once in the static initializer when the class
 * loads, and each field keeps the same array reference afterwards. Every array lists its ids in
 * ascending numeric order. An index constant k picks the entry at position k of whichever array it
 * is used with, so it is valid only for arrays longer than k. No code links an index constant to a
 * particular array.
 */
package com.midelor;

public final class StyleableAttrs {
   /**
    * Index 2, the same value as attrIndexOrientation and attrIndexRange, so all three name the
    * third slot of any array they are used with.
    */
   public static final int attrIndexAngle = 2;
   public static final int[] chipAttrs;
   /**
    * Index 6 is the seventh entry, so it fits only arrays of at least seven ids: spinnerAttrs,
    * with eight, qualifies, but iconAttrs, with five, does not. attrIndexScale has the same value.
    */
   public static final int attrIndexKind = 6;
   public static final int[] scrollAttrs;
   public static final int[] listAttrs;
   /**
    * Index 0, like attrIndexMain, attrIndexUnit and attrIndexTarget; it is in range for every
    * array except emptyAttrs, which has no entries.
    */
   public static final int attrIndexAnchorFlag = 0;
   public static final int[] toggleAttrs;
   public static final int[] editAttrs;
   public static final int attrIndexScale = 6;
   public static final int[] textAttrs;
   /**
    * Index 1, shared with attrIndexSize and attrIndexName; it needs at least two entries, so it is
    * out of range for the one-id arrays layoutAttrs, themeAttrs, marginAttrs, dividerAttrs,
    * badgeAttrs, stackAttrs and headerAttrs.
    */
   public static final int attrIndexPosition = 1;
   public static final int[] recyclerAttrs;
   public static final int[] searchAttrs;
   public static final int[] slideAttrs;
   public static final int[] tooltipAttrs;
   public static final int[] appBarAttrs;
   public static final int[] swipeAttrs;
   public static final int[] rippleAttrs;
   public static final int[] buttonAttrs;
   public static final int attrIndexSize = 1;
   public static final int[] layoutAttrs;
   public static final int[] headerAttrs;
   public static final int attrIndexType = 3;
   public static final int attrIndexOrientation = 2;
   public static final int[] cardAttrs;
   /**
    * Index 4, shared with attrIndexQuality; iconAttrs has exactly five ids, so 4 is its last valid
    * position.
    */
   public static final int attrIndexPadding = 4;
   public static final int[] bubbleAttrs;
   public static final int[] dividerAttrs;
   public static final int[] drawerAttrs;
   public static final int[] paddingAttrs;
   public static final int[] frameAttrs;
   public static final int[] fadeAttrs;
   public static final int[] badgeAttrs;
   /**
    * Index 7, the highest constant here, needs eight entries; spinnerAttrs, paddingAttrs,
    * checkAttrs and toggleAttrs each have exactly eight, so 7 is their last position.
    */
   public static final int attrIndexLevel = 7;
   public static final int[] themeAttrs;
   public static final int[] tabAttrs;
   public static final int[] sliderAttrs;
   public static final int[] spinnerAttrs;
   public static final int[] marginAttrs;
   public static final int[] menuAttrs;
   public static final int[] compoundAttrs;
   public static final int[] shadowAttrs;
   public static final int attrIndexRange = 2;
   public static final int[] gridAttrs;
   public static final int[] panelAttrs;
   public static final int[] stackAttrs;
   public static final int[] navigationAttrs;
   public static final int attrIndexQuality = 4;
   public static final int[] imageAttrs;
   public static final int attrIndexName = 1;
   public static final int attrIndexUnit = 0;
   public static final int[] progressAttrs;
   public static final int attrIndexRadius = 5;
   public static final int[] gestureAttrs;
   public static final int[] labelAttrs;
   public static final int[] checkAttrs;
   public static final int attrIndexMain = 0;
   public static final int[] pagedViewAttrs;
   public static final int[] windowAttrs;
   /**
    * Index 3, the same value as attrIndexType and attrIndexAnchorEnd.
    */
   public static final int attrIndexQueue = 3;
   public static final int[] tagAttrs;
   public static final int[] overlayAttrs;
   public static final int attrIndexTarget = 0;
   public static final int[] calendarAttrs;
   public static final int[] iconAttrs;
   public static final int attrIndexAnchorEnd = 3;
   public static final int[] emptyAttrs;
   public static final int[] borderAttrs;
   public static final int[] sizeAttrs;
   public static final int[] cornerAttrs;

   static {
      // Positions are what TypedArray indices refer to, so appending an id after the last one
      // keeps existing indices, while inserting one earlier shifts every later index by one. Its
      // last id, 2130772295, also appears in navigationAttrs at a different position.
      pagedViewAttrs = new int[]{2130771971, 2130772008, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772295};
      // This single id is also the first entry of editAttrs, so index 0 reads the same attribute
      // through either array.
      layoutAttrs = new int[]{16842931};
      themeAttrs = new int[]{16843071};
      // Zero-length array, so no index, not even 0, is valid for it.
      emptyAttrs = new int[0];
      tabAttrs = new int[]{2130771971, 2130772013, 2130772014, 2130772018, 2130772020, 2130772034};
      sliderAttrs = new int[]{2130772035, 2130772036};
      buttonAttrs = new int[]{2130772037, 2130772038, 2130772039};
      gridAttrs = new int[]{16842994, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044};
      // frameAttrs and bubbleAttrs both contain 2130772045, at index 1 here and index 4 there, so
      // one index cannot serve both arrays.
      frameAttrs = new int[]{16842804, 2130772045};
      spinnerAttrs = new int[]{2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053};
      cornerAttrs = new int[]{2130772054, 2130772055, 2130772056};
      iconAttrs = new int[]{2130772057, 2130772058, 2130772059, 2130772060, 2130772061};
      labelAttrs = new int[]{2130772062, 2130772063};
      shadowAttrs = new int[]{2130772064, 2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074};
      borderAttrs = new int[]{2130772075, 2130772076, 2130772077, 2130772078, 2130772079};
      marginAttrs = new int[]{2130772080};
      textAttrs = new int[]{16843015, 2130772082, 2130772083};
      paddingAttrs = new int[]{2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092};
      scrollAttrs = new int[]{2130772106, 2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113, 2130772114};
      progressAttrs = new int[]{2130772115, 2130772116, 2130772117, 2130772118, 2130772119, 2130772120};
      listAttrs = new int[]{2130772128, 2130772129, 2130772130, 2130772131, 2130772132, 2130772133, 2130772134, 2130772135, 2130772136, 2130772137, 2130772138, 2130772139, 2130772140, 2130772141, 2130772142};
      // 2130772017 appears here at index 5 and also in pagedViewAttrs.
      imageAttrs = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130772017, 2130772143, 2130772144, 2130772145};
      editAttrs = new int[]{16842931, 16842996, 16842997, 16843137};
      sizeAttrs = new int[]{16843436, 16843437};
      chipAttrs = new int[]{2130772146, 2130772147, 2130772148};
      dividerAttrs = new int[]{2130772149};
      calendarAttrs = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
      // Shares several ids with calendarAttrs at different positions: 16843156 is index 2 in
      // calendarAttrs but index 4 here, so indices taken from one array do not carry over to the
      // other.
      compoundAttrs = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130772150, 2130772151, 2130772152, 2130772153};
      checkAttrs = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130772154};
      badgeAttrs = new int[]{2130772155};
      tooltipAttrs = new int[]{2130772156, 2130772157, 2130772158, 2130772159, 2130772160, 2130772161, 2130772162};
      recyclerAttrs = new int[]{16843126, 2130772163};
      stackAttrs = new int[]{2130772164};
      searchAttrs = new int[]{2130772167, 2130772168, 2130772169, 2130772170, 2130772171, 2130772172, 2130772173, 2130772174, 2130772175};
      tagAttrs = new int[]{16842948, 2130772176, 2130772177, 2130772178, 2130772179};
      drawerAttrs = new int[]{2130772180, 2130772181, 2130772182, 2130772183, 2130772184, 2130772185, 2130772186, 2130772187, 2130772188, 2130772189, 2130772190, 2130772191, 2130772192, 2130772193, 2130772194, 2130772195, 2130772196, 2130772197, 2130772198, 2130772199, 2130772200};
      panelAttrs = new int[]{2130772005, 2130772006, 2130772201, 2130772202, 2130772203, 2130772204, 2130772205, 2130772206, 2130772207, 2130772208, 2130772209, 2130772210};
      menuAttrs = new int[]{16842970, 16843039, 16843296, 16843364, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216, 2130772217, 2130772218, 2130772219, 2130772220, 2130772221, 2130772222, 2130772223};
      // 16843126 is index 0 here and in recyclerAttrs but index 2 in rippleAttrs, which also
      // shares 16843362 with this array.
      windowAttrs = new int[]{16843126, 16843131, 16843362, 2130772033};
      rippleAttrs = new int[]{16842868, 16843125, 16843126, 16843362};
      slideAttrs = new int[]{2130772224, 2130772225, 2130772226, 2130772227, 2130772228, 2130772229};
      swipeAttrs = new int[]{16842927, 16843014, 2130772233, 2130772234, 2130772235, 2130772236, 2130772237, 2130772238, 2130772239, 2130772240};
      gestureAttrs = new int[]{16843044, 16843045, 16843074, 2130772241, 2130772242, 2130772243, 2130772244, 2130772245, 2130772246, 2130772247};
      bubbleAttrs = new int[]{16842901, 16842902, 16842903, 16842904, 2130772045};
      headerAttrs = new int[]{2130772248};
      // Longest array here: two lower ids followed by each id from 2130772249 through 2130772354,
      // so its indices run far past every index constant declared above.
      navigationAttrs = new int[]{16842839, 16842926, 2130772249, 2130772250, 2130772251, 2130772252, 2130772253, 2130772254, 2130772255, 2130772256, 2130772257, 2130772258, 2130772259, 2130772260, 2130772261, 2130772262, 2130772263, 2130772264, 2130772265, 2130772266, 2130772267, 2130772268, 2130772269, 2130772270, 2130772271, 2130772272, 2130772273, 2130772274, 2130772275, 2130772276, 2130772277, 2130772278, 2130772279, 2130772280, 2130772281, 2130772282, 2130772283, 2130772284, 2130772285, 2130772286, 2130772287, 2130772288, 2130772289, 2130772290, 2130772291, 2130772292, 2130772293, 2130772294, 2130772295, 2130772296, 2130772297, 2130772298, 2130772299, 2130772300, 2130772301, 2130772302, 2130772303, 2130772304, 2130772305, 2130772306, 2130772307, 2130772308, 2130772309, 2130772310, 2130772311, 2130772312, 2130772313, 2130772314, 2130772315, 2130772316, 2130772317, 2130772318, 2130772319, 2130772320, 2130772321, 2130772322, 2130772323, 2130772324, 2130772325, 2130772326, 2130772327, 2130772328, 2130772329, 2130772330, 2130772331, 2130772332, 2130772333, 2130772334, 2130772335, 2130772336, 2130772337, 2130772338, 2130772339, 2130772340, 2130772341, 2130772342, 2130772343, 2130772344, 2130772345, 2130772346, 2130772347, 2130772348, 2130772349, 2130772350, 2130772351, 2130772352, 2130772353, 2130772354};
      // Its ids 2130772008 through 2130772033 also occur in pagedViewAttrs, where they sit at
      // different positions.
      cardAttrs = new int[]{16842927, 16843072, 2130772008, 2130772012, 2130772016, 2130772028, 2130772029, 2130772030, 2130772031, 2130772033, 2130772355, 2130772356, 2130772357, 2130772358, 2130772359, 2130772360, 2130772361, 2130772362, 2130772363, 2130772364, 2130772365, 2130772366, 2130772367, 2130772368, 2130772369};
      appBarAttrs = new int[]{16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967, 16842968, 16842969, 16842970, 16842972, 16842976, 16843033, 16843071, 16843072, 16843285, 16843432, 16843433, 16843434, 16843685, 16843696, 16843697, 16843698, 16843699, 16843700, 16843840, 16843883, 16843884, 2130772377, 2130772378, 2130772379};
      fadeAttrs = new int[]{16842964, 2130772380, 2130772381};
      overlayAttrs = new int[]{16842960, 16842994, 16842995};
      toggleAttrs = new int[]{2130772385, 2130772386, 2130772387, 2130772388, 2130772389, 2130772390, 2130772391, 2130772392};
   }
}
