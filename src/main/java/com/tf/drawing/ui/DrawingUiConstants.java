package com.tf.drawing.ui;

import com.tf.drawing.ShapeColor;
import com.tf.drawing.ShadowFormat;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.SystemColor;

/**
 * 도형을 사용자 인터페이스로 표현하기 위해 필요한 상수들.
 */
public interface DrawingUiConstants {
    /**
     * 선 스타일 프로퍼티 이름.
     */
    public final static String LINE_STYLE_KEY = "LINESTYLE";
    /**
     * 대시 스타일 프로퍼티 이름.
     */
    public final static String DASH_STYLE_KEY = "DASHSTYLE";
    /**
     * 시작, 끝 화살표 스타일 프로퍼티 이름.
     */
    public final static String ARROW_STYLE_KEY = "ARROWSTYLE";
    /**
     * 그림자 스타일 프로퍼티 이름.
     */
    public final static String SHADOW_STYLE_KEY = "SHADOWSTYLE";
    /**
     * 시작 화살표 스타일 프로퍼티 이름.
     */
    public final static String BEGIN_ARROW_STYLE_KEY = "BEGINARROWSTYLE";
    /**
     * 끝 화살표 스타일 프로퍼티 이름.
     */
    public final static String END_ARROW_STYLE_KEY = "ENDARROWSTYLE";
    /**
     * 시작 화살표 크기 프로퍼티 이름.
     */
    public final static String BEGIN_ARROW_SIZE_KEY = "BEGINARROWSIZE";
    /**
     * 끝 화살표 크기 프로퍼티 이름.
     */
    public final static String END_ARROW_SIZE_KEY = "ENDARROWSIZE";

    /**
     * 프로퍼티 이름 구별자.
     */
    public final static String PROPERTY_SEPARATOR = ":";
    /**
     * 넓은 컴포넌트 크기.
     */
    public final static Dimension WIDE_COMBO_SIZE = new Dimension(132, 16);
    /**
     * 중간 컴포넌트 크기.
     */
    public final static Dimension MEDIUM_COMBO_SIZE = new Dimension(105, 16);
    /**
     * 좁은 컴포넌트 크기.
     */
    public final static Dimension NARROW_COMBO_SIZE = new Dimension(105, 16);
    /**
     * 작은 버튼 크기.
     */
    public final static Dimension SMALL_BUTTON_SIZE = new Dimension(22, 22);
    /**
     * 아이콘 버튼용 크기.
     */
    public final static Dimension ICON_BUTTON_SIZE = new Dimension(30, 29);
    /**
     * 도구 버튼용 크기.
     */
    public final static Dimension TOOL_BUTTON_SIZE = new Dimension(30, 29);
    /**
     * 그리기 도구 버튼용 크기.
     */
    public final static Dimension PALETTE_BUTTON_SIZE = new Dimension(30, 29);
    /**
     * 토글 버튼용 크기.
     */
    public final static Dimension TOGGLE_BUTTON_SIZE = new Dimension(30, 29);
    /**
     * 작은 간격 크기.
     */
    public final static Dimension SMALL_GAP_SIZE = new Dimension(2, 2);
    /**
     * 그림자 스타일 아이콘 크기.
     */
    public final static Dimension ICON_SIZE = new Dimension(18, 18);
    /**
     * 그림자 스타일 아이콘 둘레의 여백.
     */
    public final static Dimension ICON_MARGIN = new Dimension(8, 8);

    /**
     * 활성 캡션의 텍스트 색상.
     */
    public final static Color ACTIVE_CAPTION_TEXT_COLOR = SystemColor.activeCaptionText;
    /**
     * 비활성 캡션의 텍스트 색상.
     */
    public final static Color INACTIVE_CAPTION_TEXT_COLOR = SystemColor.inactiveCaptionText;

    /**
     * 기본 그림자 색상.
     */
    public final static ShapeColor DEFAULT_SHADOW_COLOR = (ShapeColor) ShadowFormat.COLOR.getDefault();
    /**
     * 양각 그림자 색상.
     */
    public final static ShapeColor EMBOSS_SHADOW_COLOR = new ShapeColor(278462961);
    /**
     * 밝게 한 그림자 색상.
     */
    public final static ShapeColor LIGHTENED_SHADOW_COLOR = new ShapeColor(275121139);
    /**
     * 기본 그림자 강조 색상.
     */
    public final static ShapeColor DEFAULT_SHADOW_HIGHLIGHT = (ShapeColor) ShadowFormat.HIGHLIGHT.getDefault();

    /**
     * 0.5 인수.
     */
    public static final double HALF_FACTOR = 0.5;
    /**
     * 삼각형의 높이 인수 즉 sqrt(3) / 2.
     */
    public static final double HEIGHT_FACTOR = Math.sqrt(3) / 2.;
    /**
     * 2의 제곱근.
     */
    public static final double SQRT_TWO = Math.sqrt(2);
    /**
     * 1/4 인수.
     */
    public static final double QUARTER_FACTOR = 0.25;
    /**
     * 1/10 인수.
     */
    public static final double TENTH_FACTOR = 0.1;
    /**
     * 포인트당 EMU 수.
     */
    int EMU_PER_POINT = 12700;

    /**
     * 이미지들을 가지고 오기 위한 경로.
     */
    public static final String IMAGE_PATH = "/com/tf/drawing/images/";

    /**
     * 초기값.
     */
    int INDEX_NONE = -1;
    /**
     * 0.
     */
    int INDEX_0 = 0;
    /**
     * 1.
     */
    int INDEX_1 = 1;
    /**
     * 2.
     */
    int INDEX_2 = 2;
    /**
     * 3.
     */
    int INDEX_3 = 3;
    /**
     * 4.
     */
    int INDEX_4 = 4;
    /**
     * 5.
     */
    int INDEX_5 = 5;
    /**
     * 6.
     */
    int INDEX_6 = 6;
    /**
     * 7.
     */
    int INDEX_7 = 7;
    /**
     * 8.
     */
    int INDEX_8 = 8;
    /**
     * 9.
     */
    int INDEX_9 = 9;
    /**
     * 10.
     */
    int INDEX_10 = 10;
    /**
     * 11.
     */
    int INDEX_11 = 11;
    /**
     * 12.
     */
    int INDEX_12 = 12;

    /**
     * 0.
     */
    int KIND_0 = 0;
    /**
     * 1.
     */
    int KIND_1 = 1;
    /**
     * 2.
     */
    int KIND_2 = 2;
    /**
     * 3.
     */
    int KIND_3 = 3;
    /**
     * 4.
     */
    int KIND_4 = 4;
    /**
     * 5.
     */
    int KIND_5 = 5;
    /**
     * 6.
     */
    int KIND_6 = 6;
    /**
     * 7.
     */
    int KIND_7 = 7;

    /**
     * 0.
     */
    int CODE_0 = 0;
    /**
     * 1.
     */
    int CODE_1 = 1;
    /**
     * 2.
     */
    int CODE_2 = 2;
    /**
     * 3.
     */
    int CODE_3 = 3;
    /**
     * 4.
     */
    int CODE_4 = 4;
    /**
     * 5.
     */
    int CODE_5 = 5;
    /**
     * 6.
     */
    int CODE_6 = 6;
    /**
     * 7.
     */
    int CODE_7 = 7;
    /**
     * 8.
     */
    int CODE_8 = 8;
    /**
     * 9.
     */
    int CODE_9 = 9;
    /**
     * 10.
     */
    int CODE_10 = 10;

    /**
     * 0.
     */
    int LEVEL_0 = 0;
    /**
     * 1.
     */
    int LEVEL_1 = 1;
    /**
     * 2.
     */
    int LEVEL_2 = 2;
    /**
     * 3.
     */
    int LEVEL_3 = 3;
    /**
     * 4.
     */
    int LEVEL_4 = 4;
    /**
     * 5.
     */
    int LEVEL_5 = 5;
    /**
     * 0.
     */
    int TYPE_0 = 0;
    /**
     * 1.
     */
    int TYPE_1 = 1;
    /**
     * 2.
     */
    int TYPE_2 = 2;
    /**
     * 3.
     */
    int TYPE_3 = 3;
    /**
     * 4.
     */
    int TYPE_4 = 4;
    /**
     * 5.
     */
    int TYPE_5 = 5;
    /**
     * 6.
     */
    int TYPE_6 = 6;
    /**
     * 7.
     */
    int TYPE_7 = 7;
    /**
     * 8.
     */
    int TYPE_8 = 8;

    /**
     * 0.
     */
    int SHAPE_0 = 0;
    /**
     * 1.
     */
    int SHAPE_1 = 1;
    /**
     * 2.
     */
    int SHAPE_2 = 2;
    /**
     * 3.
     */
    int SHAPE_3 = 3;
    /**
     * 4.
     */
    int SHAPE_4 = 4;
    /**
     * 5.
     */
    int SHAPE_5 = 5;
    /**
     * 6.
     */
    int SHAPE_6 = 6;
    /**
     * 7.
     */
    int SHAPE_7 = 7;
    /**
     * 8.
     */
    int SHAPE_8 = 8;
    /**
     * 9.
     */
    int SHAPE_9 = 9;
    /**
     * 10.
     */
    int SHAPE_10 = 10;
    /**
     * 11.
     */
    int SHAPE_11 = 11;
    /**
     * 12.
     */
    int SHAPE_12 = 12;
    /**
     * 13.
     */
    int SHAPE_13 = 13;
    /**
     * 14.
     */
    int SHAPE_14 = 14;
    /**
     * 15.
     */
    int SHAPE_15 = 15;
    /**
     * 16.
     */
    int SHAPE_16 = 16;
    /**
     * 17.
     */
    int SHAPE_17 = 17;
    /**
     * 18.
     */
    int SHAPE_18 = 18;
    /**
     * 19.
     */
    int SHAPE_19 = 19;
    /**
     * 20.
     */
    int SHAPE_20 = 20;

    /**
     * 13.
     */
    int SHAPE_13_SIZE = 13;
    /**
     * 8.
     */
    int SHAPE_8_SIZE = 8;
    /**
     * 11.
     */
    int SHAPE_11_SIZE = 11;
    /**
     * 20.
     */
    int SHAPE_20_SIZE = 20;
}
