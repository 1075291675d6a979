/*
 * Keeps a fixed table of drawing tool categories, plus the sub-items some of them expand to, and
 * answers lookups by index into it. Every row is a three-string array of status text, display name
 * and code, and all the text is fetched from DrawingResources once, when the class is initialized.
 * The two tables are parallel: entry i of categories pairs with entry i of itemsByCategory, and
 * each holds twenty entries. All getters except the two count methods check their indices through
 * isInvalidCategory or isInvalidItem and return null instead of throwing when an index falls
 * outside the table.
 */
package com.tf.drawing.ui;

import com.tf.drawing.DrawingAware;
import com.tf.drawing.DrawingConstants;
import com.tf.drawing.DrawingResources;
import com.tf.drawing.action.ActionFlags;

/**
 * 
 * 이 유틸에서는 도형 표를 관리합니다.
 */
public class DrawingToolTable implements DrawingAware, DrawingConstants, ActionFlags {

  /** The view mode is 'select' */
  public static final int MODE_SELECT = 0;

  /** The view mode is 'draw' */
  public static final int MODE_DRAW = 1;

  /** The view mode is 'edit' */
  public static final int MODE_EDIT = 2;

  /** the list of category */
  private static final String[][] categories = { { DrawingResources.getString("IDS_DRAWINGSTATUS_SELECT"), DrawingResources.getString("IDS_DRAWING_SELECT"), String.valueOf(1000) },
      { DrawingResources.getString("IDS_DRAWINGSTATUS_ROTATION"), DrawingResources.getString("IDS_DRAWING_ROTATION"), String.valueOf(1001) },
      { DrawingResources.getString("IDS_DRAWINGSTATUS_LINE"), DrawingResources.getString("IDS_DRAWING_LINE"), String.valueOf(20) },
      { DrawingResources.getString("IDS_DRAWINGSTATUS_RECTANGLE"), DrawingResources.getString("IDS_DRAWING_RECTANGLE"), String.valueOf(1) },
      { DrawingResources.getString("IDS_DRAWINGSTATUS_OVAL"), DrawingResources.getString("IDS_DRAWING_OVAL"), String.valueOf(3) },
      { DrawingResources.getString("IDS_DRAWINGSTATUS_LINE"), DrawingResources.getString("IDS_DRAWING_LINE"), String.valueOf(5) },
      { DrawingResources.getString("IDS_DRAWINGSTATUS_AREA"), DrawingResources.getString("IDS_DRAWING_AREA"), String.valueOf(6) },
      { DrawingResources.getString("IDS_DRAWINGSTATUS_CONNECTORS"), DrawingResources.getString("IDS_DRAWING_CONNECTORS"), String.valueOf(7) },
      { DrawingResources.getString("IDS_DRAWINGSTATUS_BASICSHAPES"), DrawingResources.getString("IDS_DRAWING_BASICSHAPES"), String.valueOf(8) },
      { DrawingResources.getString("IDS_DRAWINGSTATUS_BLOCKARROWS"), DrawingResources.getString("IDS_DRAWING_BLOCKARROWS"), String.valueOf(9) },
      { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHART"), DrawingResources.getString("IDS_DRAWING_FLOWCHART"), String.valueOf(10) },
      { DrawingResources.getString("IDS_DRAWINGSTATUS_STARSANDBANNERS"), DrawingResources.getString("IDS_DRAWING_STARSANDBANNERS"), String.valueOf(11) },
      { DrawingResources.getString("IDS_DRAWINGSTATUS_CALLOUTS"), DrawingResources.getString("IDS_DRAWING_CALLOUTS"), String.valueOf(12) },
      { DrawingResources.getString("IDS_DRAWINGSTATUS_TEXTBOX"), DrawingResources.getString("IDS_DRAWING_TEXTBOX"), String.valueOf(202) },
      { DrawingResources.getString("IDS_DRAWINGSTATUS_IMAGE"), DrawingResources.getString("IDS_DRAWING_IMAGE"), String.valueOf(75) },
      { DrawingResources.getString("IDS_DRAWINGSTATUS_FILLCOLOR"), DrawingResources.getString("IDS_DRAWING_FILLCOLOR"), String.valueOf(15) },
      { DrawingResources.getString("IDS_DRAWINGSTATUS_LINECOLOR"), DrawingResources.getString("IDS_DRAWING_LINECOLOR"), String.valueOf(16) },
      { DrawingResources.getString("IDS_DRAWINGSTATUS_FONTCOLOR"), DrawingResources.getString("IDS_DRAWING_FONTCOLOR"), String.valueOf(17) },
      { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW"), DrawingResources.getString("IDS_DRAWING_SHADOW"), String.valueOf(18) },
      { DrawingResources.getString("IDS_DRAWINGSTATUS_ALIGNANAREA"), DrawingResources.getString("IDS_DRAWING_ALIGNANAREA"), String.valueOf(19) },

  };

  /** the list of items by category; categories without items hold { null } */
  private static final String[][][] itemsByCategory = {
      { null },
      { null },
      { null },
      { null },
      { null },
      {
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LINE"), DrawingResources.getString("IDS_DRAWING_LINE"), String.valueOf(20) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_ARROWLINE"), DrawingResources.getString("IDS_DRAWING_ARROWLINE"), String.valueOf(2020) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_BIARROWLINE"), DrawingResources.getString("IDS_DRAWING_BIARROWLINE"), String.valueOf(3020) } },
      {
          { DrawingResources.getString("IDS_DRAWINGSTATUS_POLYLINE"), DrawingResources.getString("IDS_DRAWING_POLYLINE"), String.valueOf(0) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_POLYGON"), DrawingResources.getString("IDS_DRAWING_POLYGON"), String.valueOf(2000) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_CURVE"), DrawingResources.getString("IDS_DRAWING_CURVE"), String.valueOf(3000) } },
      { { DrawingResources.getString("IDS_DRAWINGSTATUS_STRAIGHTCONNECTOR"), DrawingResources.getString("IDS_DRAWING_STRAIGHTCONNECTOR"), String.valueOf(32) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_ARROWSTRAIGHTCONNECTOR"), DrawingResources.getString("IDS_DRAWING_ARROWSTRAIGHTCONNECTOR"), String.valueOf(2032) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_BIARROWSTRAIGHTCONNECTOR"), DrawingResources.getString("IDS_DRAWING_BIARROWSTRAIGHTCONNECTOR"), String.valueOf(3032) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_BENTCONNECTOR"), DrawingResources.getString("IDS_DRAWING_BENTCONNECTOR"), String.valueOf(33) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_ARROWBENTCONNECTOR"), DrawingResources.getString("IDS_DRAWING_ARROWBENTCONNECTOR"), String.valueOf(2033) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_BIARROWBENTCONNECTOR"), DrawingResources.getString("IDS_DRAWING_BIARROWBENTCONNECTOR"), String.valueOf(3033) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_CURVEDBENTCONNECTOR"), DrawingResources.getString("IDS_DRAWING_CURVEDBENTCONNECTOR"), String.valueOf(37) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_ARROWCURVEDBENTCONNECTOR"), DrawingResources.getString("IDS_DRAWING_ARROWCURVEDBENTCONNECTOR"), String.valueOf(2037) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_BIARROWCURVEDBENTCONNECTOR"), DrawingResources.getString("IDS_DRAWING_BIARROWCURVEDBENTCONNECTOR"), String.valueOf(3037) } },
      { { DrawingResources.getString("IDS_DRAWINGSTATUS_RECTANGLE"), DrawingResources.getString("IDS_DRAWING_RECTANGLE"), String.valueOf(1) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_PARALLELOGRAM"), DrawingResources.getString("IDS_DRAWING_PARALLELOGRAM"), String.valueOf(7) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_TRAPEZOID"), DrawingResources.getString("IDS_DRAWING_TRAPEZOID"), String.valueOf(8) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_DIAMOND"), DrawingResources.getString("IDS_DRAWING_DIAMOND"), String.valueOf(4) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_ROUNDEDRECTANGLE"), DrawingResources.getString("IDS_DRAWING_ROUNDEDRECTANGLE"), String.valueOf(2) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_HEXAGON"), DrawingResources.getString("IDS_DRAWING_HEXAGON"), String.valueOf(9) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_ISOSCELESTRIANGLE"), DrawingResources.getString("IDS_DRAWING_ISOSCELESTRIANGLE"), String.valueOf(5) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_RIGHTTRIANGLE"), DrawingResources.getString("IDS_DRAWING_RIGHTTRIANGLE"), String.valueOf(6) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_OVAL"), DrawingResources.getString("IDS_DRAWING_OVAL"), String.valueOf(3) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_OCTAGON"), DrawingResources.getString("IDS_DRAWING_OCTAGON"), String.valueOf(10) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_PLUS"), DrawingResources.getString("IDS_DRAWING_PLUS"), String.valueOf(11) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_PENTAGON"), DrawingResources.getString("IDS_DRAWING_PENTAGON"), String.valueOf(56) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_CAN"), DrawingResources.getString("IDS_DRAWING_CAN"), String.valueOf(22) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_CUBE"), DrawingResources.getString("IDS_DRAWING_CUBE"), String.valueOf(16) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_BEVEL"), DrawingResources.getString("IDS_DRAWING_BEVEL"), String.valueOf(84) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FOLDEDCORNER"), DrawingResources.getString("IDS_DRAWING_FOLDEDCORNER"), String.valueOf(65) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SMILEYFACE"), DrawingResources.getString("IDS_DRAWING_SMILEYFACE"), String.valueOf(96) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_DONUT"), DrawingResources.getString("IDS_DRAWING_DONUT"), String.valueOf(23) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_NOSYMBOL"), DrawingResources.getString("IDS_DRAWING_NOSYMBOL"), String.valueOf(57) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_BLOCKARC"), DrawingResources.getString("IDS_DRAWING_BLOCKARC"), String.valueOf(95) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_HEART"), DrawingResources.getString("IDS_DRAWING_HEART"), String.valueOf(74) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LIGHTNINGBOLT"), DrawingResources.getString("IDS_DRAWING_LIGHTNINGBOLT"), String.valueOf(73) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SUN"), DrawingResources.getString("IDS_DRAWING_SUN"), String.valueOf(183) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_MOON"), DrawingResources.getString("IDS_DRAWING_MOON"), String.valueOf(184) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_ARC"), DrawingResources.getString("IDS_DRAWING_ARC"), String.valueOf(19) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_BRACKETPAIR"), DrawingResources.getString("IDS_DRAWING_BRACKETPAIR"), String.valueOf(185) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_BRACEPAIR"), DrawingResources.getString("IDS_DRAWING_BRACEPAIR"), String.valueOf(186) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_PLAQUE"), DrawingResources.getString("IDS_DRAWING_PLAQUE"), String.valueOf(21) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LEFTBRACKET"), DrawingResources.getString("IDS_DRAWING_LEFTBRACKET"), String.valueOf(85) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_RIGHTBRACKET"), DrawingResources.getString("IDS_DRAWING_RIGHTBRACKET"), String.valueOf(86) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LEFTBRACE"), DrawingResources.getString("IDS_DRAWING_LEFTBRACE"), String.valueOf(87) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_RIGHTBRACE"), DrawingResources.getString("IDS_DRAWING_RIGHTBRACE"), String.valueOf(88) }, },
      { { DrawingResources.getString("IDS_DRAWINGSTATUS_RIGHTARROW"), DrawingResources.getString("IDS_DRAWING_RIGHTARROW"), String.valueOf(13) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LEFTARROW"), DrawingResources.getString("IDS_DRAWING_LEFTARROW"), String.valueOf(66) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_UPARROW"), DrawingResources.getString("IDS_DRAWING_UPARROW"), String.valueOf(68) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_DOWNARROW"), DrawingResources.getString("IDS_DRAWING_DOWNARROW"), String.valueOf(67) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LEFTRIGHTARROW"), DrawingResources.getString("IDS_DRAWING_LEFTRIGHTARROW"), String.valueOf(69) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_UPDOWNARROW"), DrawingResources.getString("IDS_DRAWING_UPDOWNARROW"), String.valueOf(70) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_QUADARROW"), DrawingResources.getString("IDS_DRAWING_QUADARROW"), String.valueOf(76) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LEFTRIGHTUPARROW"), DrawingResources.getString("IDS_DRAWING_LEFTRIGHTUPARROW"), String.valueOf(182) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_BENTARROW"), DrawingResources.getString("IDS_DRAWING_BENTARROW"), String.valueOf(91) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_UTURNARROW"), DrawingResources.getString("IDS_DRAWING_UTURNARROW"), String.valueOf(101) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LEFTUPARROW"), DrawingResources.getString("IDS_DRAWING_LEFTUPARROW"), String.valueOf(89) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_BENTUPARROW"), DrawingResources.getString("IDS_DRAWING_BENTUPARROW"), String.valueOf(90) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_CURVEDRIGHTARROW"), DrawingResources.getString("IDS_DRAWING_CURVEDRIGHTARROW"), String.valueOf(102) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_CURVEDLEFTARROW"), DrawingResources.getString("IDS_DRAWING_CURVEDLEFTARROW"), String.valueOf(103) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_CURVEDUPARROW"), DrawingResources.getString("IDS_DRAWING_CURVEDUPARROW"), String.valueOf(104) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_CURVEDDOWNARROW"), DrawingResources.getString("IDS_DRAWING_CURVEDDOWNARROW"), String.valueOf(105) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_STRIPEDRIGHTARROW"), DrawingResources.getString("IDS_DRAWING_STRIPEDRIGHTARROW"), String.valueOf(93) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_NOTCHEDRIGHTARROW"), DrawingResources.getString("IDS_DRAWING_NOTCHEDRIGHTARROW"), String.valueOf(94) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_HOMEPLATE"), DrawingResources.getString("IDS_DRAWING_HOMEPLATE"), String.valueOf(15) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_CHEVRON"), DrawingResources.getString("IDS_DRAWING_CHEVRON"), String.valueOf(55) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_RIGHTARROWCALLOUT"), DrawingResources.getString("IDS_DRAWING_RIGHTARROWCALLOUT"), String.valueOf(78) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LEFTARROWCALLOUT"), DrawingResources.getString("IDS_DRAWING_LEFTARROWCALLOUT"), String.valueOf(77) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_UPARROWCALLOUT"), DrawingResources.getString("IDS_DRAWING_UPARROWCALLOUT"), String.valueOf(79) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_DOWNARROWCALLOUT"), DrawingResources.getString("IDS_DRAWING_DOWNARROWCALLOUT"), String.valueOf(80) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LEFTRIGHTARROWCALLOUT"), DrawingResources.getString("IDS_DRAWING_LEFTRIGHTARROWCALLOUT"), String.valueOf(81) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_UPDOWNARROWCALLOUT"), DrawingResources.getString("IDS_DRAWING_UPDOWNARROWCALLOUT"), String.valueOf(82) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_QUADARROWCALLOUT"), DrawingResources.getString("IDS_DRAWING_QUADARROWCALLOUT"), String.valueOf(83) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_CIRCULARARROW"), DrawingResources.getString("IDS_DRAWING_CIRCULARARROW"), String.valueOf(99) }, },
      { { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTPROCESS"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTPROCESS"), String.valueOf(109) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTALTERNATEPROCESS"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTALTERNATEPROCESS"), String.valueOf(176) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTDECISION"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTDECISION"), String.valueOf(110) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTINPUTOUTPUT"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTINPUTOUTPUT"), String.valueOf(111) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTPREDEFINEDPROCESS"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTPREDEFINEDPROCESS"), String.valueOf(112) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTINTERNALSTORAGE"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTINTERNALSTORAGE"), String.valueOf(113) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTDOCUMENT"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTDOCUMENT"), String.valueOf(114) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTMULTIDOCUMENT"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTMULTIDOCUMENT"), String.valueOf(115) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTTERMINATOR"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTTERMINATOR"), String.valueOf(116) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTPREPARATION"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTPREPARATION"), String.valueOf(117) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTMANUALINPUT"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTMANUALINPUT"), String.valueOf(118) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTMANUALOPERATION"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTMANUALOPERATION"), String.valueOf(119) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTOFFPAGECONNECTOR"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTOFFPAGECONNECTOR"), String.valueOf(177) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTCONNECTOR"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTCONNECTOR"), String.valueOf(120) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTPUNCHEDCARD"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTPUNCHEDCARD"), String.valueOf(121) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTPUNCHEDTAPE"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTPUNCHEDTAPE"), String.valueOf(122) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTSUMMINGJUNCTION"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTSUMMINGJUNCTION"), String.valueOf(123) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTOR"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTOR"), String.valueOf(124) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTCOLLATE"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTCOLLATE"), String.valueOf(125) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTSORT"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTSORT"), String.valueOf(126) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTEXTRACT"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTEXTRACT"), String.valueOf(127) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTMERGE"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTMERGE"), String.valueOf(128) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTOFFLINESTORAGE"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTOFFLINESTORAGE"), String.valueOf(129) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTDELAY"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTDELAY"), String.valueOf(135) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTMAGNETICTAPE"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTMAGNETICTAPE"), String.valueOf(131) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTMAGNETICDISK"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTMAGNETICDISK"), String.valueOf(132) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTMAGNETICDRUM"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTMAGNETICDRUM"), String.valueOf(133) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_FLOWCHARTDISPLAY"), DrawingResources.getString("IDS_DRAWING_FLOWCHARTDISPLAY"), String.valueOf(134) }, },
      { { DrawingResources.getString("IDS_DRAWINGSTATUS_IRREGULARSEAL1"), DrawingResources.getString("IDS_DRAWING_IRREGULARSEAL1"), String.valueOf(71) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_IRREGULARSEAL2"), DrawingResources.getString("IDS_DRAWING_IRREGULARSEAL2"), String.valueOf(72) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SEAL4"), DrawingResources.getString("IDS_DRAWING_SEAL4"), String.valueOf(187) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_STAR"), DrawingResources.getString("IDS_DRAWING_STAR"), String.valueOf(12) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SEAL8"), DrawingResources.getString("IDS_DRAWING_SEAL8"), String.valueOf(58) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SEAL16"), DrawingResources.getString("IDS_DRAWING_SEAL16"), String.valueOf(59) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SEAL24"), DrawingResources.getString("IDS_DRAWING_SEAL24"), String.valueOf(92) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SEAL32"), DrawingResources.getString("IDS_DRAWING_SEAL32"), String.valueOf(60) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_UPRIBBON"), DrawingResources.getString("IDS_DRAWING_UPRIBBON"), String.valueOf(54) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_DOWNRIBBON"), DrawingResources.getString("IDS_DRAWING_DOWNRIBBON"), String.valueOf(53) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_CURVEDUPRIBBON"), DrawingResources.getString("IDS_DRAWING_CURVEDUPRIBBON"), String.valueOf(108) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_CURVEDDOWNRIBBON"), DrawingResources.getString("IDS_DRAWING_CURVEDDOWNRIBBON"), String.valueOf(107) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_VERTICALSCROLL"), DrawingResources.getString("IDS_DRAWING_VERTICALSCROLL"), String.valueOf(97) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_HORIZONTALSCROLL"), DrawingResources.getString("IDS_DRAWING_HORIZONTALSCROLL"), String.valueOf(98) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_WAVE"), DrawingResources.getString("IDS_DRAWING_WAVE"), String.valueOf(64) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_DOUBLEWAVE"), DrawingResources.getString("IDS_DRAWING_DOUBLEWAVE"), String.valueOf(188) }, },
      { { DrawingResources.getString("IDS_DRAWINGSTATUS_RECTANGULARCALLOUT"), DrawingResources.getString("IDS_DRAWING_RECTANGULARCALLOUT"), String.valueOf(61) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_ROUNDEDRECTANGULARCALLOUT"), DrawingResources.getString("IDS_DRAWING_ROUNDEDRECTANGULARCALLOUT"), String.valueOf(62) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_OVALCALLOUT"), DrawingResources.getString("IDS_DRAWING_OVALCALLOUT"), String.valueOf(63) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_CLOUDCALLOUT"), DrawingResources.getString("IDS_DRAWING_CLOUDCALLOUT"), String.valueOf(106) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LINECALLOUT1"), DrawingResources.getString("IDS_DRAWING_LINECALLOUT1"), String.valueOf(180) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LINECALLOUT2"), DrawingResources.getString("IDS_DRAWING_LINECALLOUT2"), String.valueOf(47) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LINECALLOUT3"), DrawingResources.getString("IDS_DRAWING_LINECALLOUT3"), String.valueOf(48) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LINECALLOUT4"), DrawingResources.getString("IDS_DRAWING_LINECALLOUT4"), String.valueOf(49) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LINECALLOUT1ACCENT"), DrawingResources.getString("IDS_DRAWING_LINECALLOUT1ACCENT"), String.valueOf(179) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LINECALLOUT2ACCENT"), DrawingResources.getString("IDS_DRAWING_LINECALLOUT2ACCENT"), String.valueOf(44) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LINECALLOUT3ACCENT"), DrawingResources.getString("IDS_DRAWING_LINECALLOUT3ACCENT"), String.valueOf(45) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LINECALLOUT4ACCENT"), DrawingResources.getString("IDS_DRAWING_LINECALLOUT4ACCENT"), String.valueOf(46) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LINECALLOUT1NOBORDER"), DrawingResources.getString("IDS_DRAWING_LINECALLOUT1NOBORDER"), String.valueOf(178) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LINECALLOUT2NOBORDER"), DrawingResources.getString("IDS_DRAWING_LINECALLOUT2NOBORDER"), String.valueOf(41) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LINECALLOUT3NOBORDER"), DrawingResources.getString("IDS_DRAWING_LINECALLOUT3NOBORDER"), String.valueOf(42) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LINECALLOUT4NOBORDER"), DrawingResources.getString("IDS_DRAWING_LINECALLOUT4NOBORDER"), String.valueOf(43) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LINECALLOUT1BORDERANDACCENT"), DrawingResources.getString("IDS_DRAWING_LINECALLOUT1BORDERANDACCENT"), String.valueOf(181) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LINECALLOUT2BORDERANDACCENT"), DrawingResources.getString("IDS_DRAWING_LINECALLOUT2BORDERANDACCENT"), String.valueOf(50) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LINECALLOUT3BORDERANDACCENT"), DrawingResources.getString("IDS_DRAWING_LINECALLOUT3BORDERANDACCENT"), String.valueOf(51) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_LINECALLOUT4BORDERANDACCENT"), DrawingResources.getString("IDS_DRAWING_LINECALLOUT4BORDERANDACCENT"), String.valueOf(52) }, },
      { null },
      { null },
      { null },
      { null },
      { null },
      { { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW1"), DrawingResources.getString("IDS_DRAWING_SHADOW1"), String.valueOf(1) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW2"), DrawingResources.getString("IDS_DRAWING_SHADOW2"), String.valueOf(2) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW3"), DrawingResources.getString("IDS_DRAWING_SHADOW3"), String.valueOf(3) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW4"), DrawingResources.getString("IDS_DRAWING_SHADOW4"), String.valueOf(4) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW5"), DrawingResources.getString("IDS_DRAWING_SHADOW5"), String.valueOf(5) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW6"), DrawingResources.getString("IDS_DRAWING_SHADOW6"), String.valueOf(6) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW7"), DrawingResources.getString("IDS_DRAWING_SHADOW7"), String.valueOf(7) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW8"), DrawingResources.getString("IDS_DRAWING_SHADOW8"), String.valueOf(8) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW9"), DrawingResources.getString("IDS_DRAWING_SHADOW9"), String.valueOf(9) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW10"), DrawingResources.getString("IDS_DRAWING_SHADOW10"), String.valueOf(10) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW11"), DrawingResources.getString("IDS_DRAWING_SHADOW11"), String.valueOf(11) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW12"), DrawingResources.getString("IDS_DRAWING_SHADOW12"), String.valueOf(12) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW13"), DrawingResources.getString("IDS_DRAWING_SHADOW13"), String.valueOf(13) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW14"), DrawingResources.getString("IDS_DRAWING_SHADOW14"), String.valueOf(14) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW15"), DrawingResources.getString("IDS_DRAWING_SHADOW15"), String.valueOf(15) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW16"), DrawingResources.getString("IDS_DRAWING_SHADOW16"), String.valueOf(16) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW17"), DrawingResources.getString("IDS_DRAWING_SHADOW17"), String.valueOf(17) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW18"), DrawingResources.getString("IDS_DRAWING_SHADOW18"), String.valueOf(18) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW19"), DrawingResources.getString("IDS_DRAWING_SHADOW19"), String.valueOf(19) },
          { DrawingResources.getString("IDS_DRAWINGSTATUS_SHADOW20"), DrawingResources.getString("IDS_DRAWING_SHADOW20"), String.valueOf(20) }, },
      { { DrawingResources.getString("IDS_TOOLBARSTATUS_LEFTJUSTIFICATION"), DrawingResources.getString("IDS_TOOLBAR_LEFTJUSTIFICATION"), "900" },
          { DrawingResources.getString("IDS_TOOLBARSTATUS_HORIZONTALCENTERJUSTIFICATION"), DrawingResources.getString("IDS_TOOLBAR_HORIZONTALCENTERJUSTIFICATION"), "1000" },
          { DrawingResources.getString("IDS_TOOLBARSTATUS_RIGHTJUSTIFICATION"), DrawingResources.getString("IDS_TOOLBAR_RIGHTJUSTIFICATION"), "1100" },
          { DrawingResources.getString("IDS_TOOLBARSTATUS_TOPJUSTIFICATION"), DrawingResources.getString("IDS_TOOLBAR_TOPJUSTIFICATION"), "1200" },
          { DrawingResources.getString("IDS_TOOLBARSTATUS_VERTICALCENTERJUSTIFICATION"), DrawingResources.getString("IDS_TOOLBAR_VERTICALCENTERJUSTIFICATION"), "1300" },
          { DrawingResources.getString("IDS_TOOLBARSTATUS_BOTTOMJUSTIFICATION"), DrawingResources.getString("IDS_TOOLBAR_BOTTOMJUSTIFICATION"), "1400" },
          { DrawingResources.getString("IDS_TOOLBARSTATUS_DISTRIBUTEHORIZONTALLY"), DrawingResources.getString("IDS_TOOLBAR_DISTRIBUTEHORIZONTALLY"), "1500" },
          { DrawingResources.getString("IDS_TOOLBARSTATUS_DISTRIBUTEVERTICALLY"), DrawingResources.getString("IDS_TOOLBAR_DISTRIBUTEVERTICALLY"), "1600" }, } };;

  /**
   * checks the category index validity
   * @param categoryIndex the index of category
   * @return true if the category index is invalid, false otherwise
   */
  private static final boolean isInvalidCategory(int categoryIndex) {
    // A valid category index lies in 0..getCategoryCount()-1, which is 0..19 for the twenty rows
    // in categories, so -1 and 20 both take this branch. Because itemsByCategory has the same
    // twenty entries, an index that passes here also selects an existing entry there. That is why
    // isInvalidItem can call getItemCount right after this check without going out of bounds.
    if (categoryIndex < 0 || categoryIndex >= getCategoryCount()) {
      // Reporting the index as invalid instead of throwing lets each public getter turn a bad
      // index into a null result.
      return true;
    } else {
      // The index selects an existing row in categories and an existing entry in itemsByCategory.
      return false;
    }
  }

  /**
   * checks the item index validity
   * @param categoryIndex the index of category
   * @param itemIndex the index of item
   * @return true if the category or the item index is invalid, false otherwise
   */
  private static final boolean isInvalidItem(int categoryIndex, int itemIndex) {
    // The category check must stay first. Because || short-circuits, getItemCount, which has no
    // bounds test, only runs for a category already known to exist. Reversing the order would make
    // an index such as 25 throw ArrayIndexOutOfBoundsException instead of being reported invalid.
    // For category 5, which has three items, item indices 0..2 pass and 3 fails. Categories padded
    // with { null } report a count of one, so item 0 counts as valid for them.
    if (isInvalidCategory(categoryIndex) || itemIndex < 0
        || itemIndex >= getItemCount(categoryIndex)) {
      // Either index being out of range makes the whole pair invalid, and every caller of this
      // check then returns null.
      return true;
    } else {
      // Both indices are in range, but the chosen element can still be the null placeholder of a
      // category without sub-items, so callers must still handle a null row.
      return false;
    }
  }

  /**
   * returns the length of categories
   * @return the length of categories
   */
  public static final int getCategoryCount() {
    // The count comes from categories alone, yet isInvalidCategory also uses it to bound indices
    // into itemsByCategory. The two tables must therefore keep the same length and order whenever
    // rows are added or removed.
    return categories.length;
  }

  /**
   * returns the the length of the items in a specific category
   * @param categoryIndex the index of category
   * @return the the length of the items in a specific category
   */
  public static final int getItemCount(int categoryIndex) {
    // Unlike the other index-taking getters, this one does no bounds check, so the caller must
    // pass a valid category index or get ArrayIndexOutOfBoundsException. Placeholder categories
    // return 1, not 0, because their entry is a one-element array holding null. For example,
    // getItemCount(0) is 1, getItemCount(5) is 3 and getItemCount(19) is 8.
    return itemsByCategory[categoryIndex].length;
  }

  /**
   * returns a specific category
   * @param categoryIndex the index of category
   * @return a category as an array of (status, name, code)
   */
  public static final String[] getCategory(int categoryIndex) {
    // An out-of-range index yields null rather than an exception. getCategoryName,
    // getCategoryStatus and getCategoryCode repeat this check before they use the returned row.
    if (isInvalidCategory(categoryIndex)) {
      // Callers must treat null as an unknown category index.
      return null;
    }
    // The stored row itself is returned, not a copy, so writing into the returned array changes
    // the shared static table for every later caller. The row layout is [0] status, [1] name, [2]
    // code. For index 2 that is the line status and name with the code "20".
    return categories[categoryIndex];
  }

  /**
   * returns a specific item of a category
   * @param categoryIndex the index of category
   * @param itemIndex the index of item
   * @return an item as an array of (status, name, code)
   */
  public static final String[] getItem(int categoryIndex, int itemIndex) {
    // Both indices are validated through isInvalidItem, which checks the category before it asks
    // getItemCount for that category's size.
    if (isInvalidItem(categoryIndex, itemIndex)) {
      // Invalid pairs return null. A placeholder category returns the same null for item 0, so a
      // null from this method does not tell the two cases apart.
      return null;
    }
    // For categories whose entry is { null }, item 0 passes validation and this line returns that
    // null element. Otherwise it returns the stored row itself, so edits to it affect the shared
    // table. For example, getItem(7, 3) returns the bent connector row with code "33".
    return itemsByCategory[categoryIndex][itemIndex];
  }

  /**
   * returns the name of a category
   * @param categoryIndex the index of category
   * @return the name of a category
   */
  public static final String getCategoryName(int categoryIndex) {
    // This is the same bounds test getCategory makes. Once it passes, getCategory cannot return
    // null, because categories contains no null rows, so the result can be indexed directly.
    if (isInvalidCategory(categoryIndex)) {
      // An out-of-range index gives null, matching getCategory.
      return null;
    }
    // Element 1 is the name column, filled from the IDS_DRAWING_* resource keys. Categories 2 and
    // 5 use the same keys, so they return the same name; only their codes, "20" and "5", differ.
    return getCategory(categoryIndex)[1];
  }

  /**
   * returns the status of a category
   * @param categoryIndex the index of category
   * @return the status of a category
   */
  public static final String getCategoryStatus(int categoryIndex) {
    // The index is validated here so that the getCategory call below always gets a real row.
    if (isInvalidCategory(categoryIndex)) {
      // An out-of-range index gives null instead of throwing.
      return null;
    }
    // Element 0 is the status column, filled from the IDS_DRAWINGSTATUS_* keys. Categories 2 and 5
    // share that key as well, so their status text is the same.
    return getCategory(categoryIndex)[0];
  }

  /**
   * returns the code of a category
   * @param categoryIndex the index of category
   * @return the code of a category
   */
  public static final String getCategoryCode(int categoryIndex) {
    // The index is validated so that an out-of-range value returns null before any array access.
    if (isInvalidCategory(categoryIndex)) {
      // Null means the category index is outside 0..19.
      return null;
    }
    // Element 2 is the code column, kept as a decimal string, so callers that want a number must
    // parse it. For example, getCategoryCode(0) gives "1000", getCategoryCode(2) gives "20" and
    // getCategoryCode(13) gives "202".
    return getCategory(categoryIndex)[2];
  }

  /**
   * returns the name of an item
   * @param categoryIndex the index of category
   * @param itemIndex the index of item
   * @return the name of an item
   */
  public static final String getItemName(int categoryIndex, int itemIndex) {
    // Both indices are checked first, so out-of-range pairs return null without calling getItem.
    if (isInvalidItem(categoryIndex, itemIndex)) {
      // Invalid category or item indices give null.
      return null;
    }

    // getItem repeats the validation and can still return null when the category's entry is a {
    // null } placeholder.
    String[] item = getItem(categoryIndex, itemIndex);

    // This null test keeps placeholder categories from throwing. For getItemName(0, 0) the indices
    // are valid and getItem returns null, so this branch yields null instead of a
    // NullPointerException on item[1].
    if (item != null) {
      // Element 1 is the item's display name, taken from an IDS_DRAWING_* key or, for the
      // alignment items in category 19, from an IDS_TOOLBAR_* key.
      return item[1];
    } else {
      // Placeholder categories end here, so a null name can mean either bad indices or a category
      // with no sub-items.
      return null;
    }
  }

  /**
   * returns the status of an item
   * @param categoryIndex the index of category
   * @param itemIndex the index of item
   * @return the status of an item
   */
  public static final String getItemStatus(int categoryIndex, int itemIndex) {
    // The check mirrors getItemName: bounds first, so getItem is only reached for an existing
    // category and item position.
    if (isInvalidItem(categoryIndex, itemIndex)) {
      // Invalid category or item indices give null.
      return null;
    }

    // The row can still be null for categories 0 through 4 and 13 through 17, whose entries hold
    // only a null element.
    String[] item = getItem(categoryIndex, itemIndex);

    // Without this test, getItemStatus(13, 0) would read element 0 of a null row and throw a
    // NullPointerException.
    if (item != null) {
      // Element 0 is the status text, from an IDS_DRAWINGSTATUS_* key or, for category 19, an
      // IDS_TOOLBARSTATUS_* key.
      return item[0];
    } else {
      // Reached only for the null placeholder item of a category without sub-items.
      return null;
    }
  }

  /**
   * returns the code of an item
   * @param categoryIndex the index of category
   * @param itemIndex the index of item
   * @return the code of an item
   */
  public static final String getItemCode(int categoryIndex, int itemIndex) {
    // As in the other item getters, both indices are validated before the row is fetched.
    if (isInvalidItem(categoryIndex, itemIndex)) {
      // Invalid category or item indices give null.
      return null;
    }

    // The row may be the null placeholder of an item-less category even though both indices
    // passed.
    String[] item = getItem(categoryIndex, itemIndex);

    // This guards placeholder categories: getItemCode(1, 0) passes validation and would otherwise
    // throw on item[2].
    if (item != null) {
      // Element 2 is the code as a decimal string. For example, getItemCode(5, 1) gives "2020" and
      // getItemCode(19, 0) gives "900". Codes are not unique across categories: "1" is the code of
      // item 0 in both category 8 and category 18, and of category row 3, so a code does not
      // identify its category without the indices.
      return item[2];
    } else {
      // Only the null placeholder of a category without sub-items reaches here, so callers cannot
      // tell it apart from an invalid index.
      return null;
    }
  }
}
