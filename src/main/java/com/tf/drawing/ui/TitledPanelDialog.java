package com.tf.drawing.ui;

import com.tf.common.control.ActionButton;
import com.tf.common.control.BaseDialog;
import com.tf.common.control.DialogContent;
import com.tf.common.control.TFPanel;
import com.tf.common.control.laf.TFTheme;
import com.tf.drawing.util.WindowUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * 제목 표시줄이 있는 대화상자.
 */
public class TitledPanelDialog extends BaseDialog {
    /**
     * 대화상자의 제목 표시줄.
     */
    private TFPanel titleBar;
    /**
     * 대화상자의 컨텐트 패널.
     */
    private TFPanel contentArea;
    /**
     * 대화상자의 제목을 표시하는 데 사용되는 레이블.
     */
    private JLabel titleLabel;
    /**
     * 대화상자의 컨텐트.
     */
    private DialogContent content;

    /**
     * 주어진 소유자로부터 그러나 제목없이 <code>TitledPanelDialog</code>를 생성합니다.
     * 
     * @param owner 소유자 창.
     */
    public TitledPanelDialog(Window owner) {
        this(owner, null);
    }

    /**
     * 주어진 소유자 및 주어진 제목으로부터 그러나 컨텐트없이
     * <code>TitledPanelDialog</code>를 생성합니다.
     * 
     * @param owner 소유자 창.
     * @param title 대화상자 제목.
     */
    public TitledPanelDialog(Window owner, String title) {
        this(owner, title, null);
    }

    /**
     * 주어진 소유자, 제목 및 컨텐트로부터 <code>TitledPanelDialog</code>를 생성합니다.
     * 
     * @param owner 소유자 창.
     * @param title 대화상자 제목.
     * @param content 대화상자 컨텐트.
     */
    public TitledPanelDialog(Window owner, String title, DialogContent content) {
        super(owner);
        // 자체 제목 표시줄을 가진 팔레트: 창 장식이 없고, 소유자 창이 비활성화되면 숨겨지므로 포커스를 가져가지 않습니다.
        setUndecorated(true);
        setFocusableWindowState(false);
        // buildLayout creates titleLabel and contentArea, so it must run before setTitleText and
        // setContent. setContent comes last because its pack() sizes the dialog around both the
        // title and the content.
        buildLayout();
        setTitleText(title);
        setContent(content);
    }

    /**
     * 대화상자의 제목표시줄 같은 컴포넌트를 생성하고 그의 레이아웃을 빌드합니다.
     */
    private void buildLayout() {
        createTitleBar();
        createContentArea();

        TFPanel borderPanel = new TFPanel();
        // A 2-pixel outer line surrounds a 1-pixel inner line, so the title and content sit 3
        // pixels in from each edge.
        borderPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(TFTheme.getOuterBorderColor(), 2),
                BorderFactory.createLineBorder(TFTheme.getInnerBorderColor(), 1)));
        borderPanel.setLayout(new BorderLayout());
        borderPanel.add(titleBar, BorderLayout.NORTH);
        borderPanel.add(contentArea, BorderLayout.CENTER);

        getContentPane().add(borderPanel);
        installListeners();
    }

    /**
     * 제목 표시줄을 생성합니다.
     */
    private void createTitleBar() {
        Color primary1 = TFTheme.getColor(6);
        // The text is white when the average channel is below 128. For example, (100,100,100) sums
        // to 300, which is below 384, and gets white; (200,200,200) gets black.
        Color textColor = primary1.getRed() + primary1.getGreen() + primary1.getBlue() < 128 * 3 ? Color.WHITE
                : Color.BLACK;
        Font textFont = new Font("Dialog", Font.BOLD, 12);

        CloseAction closeAction = new CloseAction(this);

        titleLabel = new JLabel();
        titleLabel.setOpaque(false);
        titleLabel.setForeground(textColor);
        titleLabel.setFont(textFont);
        titleLabel.setHorizontalAlignment(SwingConstants.LEADING);

        ActionButton closeButton = new ActionButton(closeAction);
        closeButton.setFocusable(false);

        titleBar = new TFPanel();
        titleBar.setBackground(primary1);
        titleBar.setLayout(new BorderLayout());
        titleBar.add(titleLabel, BorderLayout.CENTER);
        titleBar.add(closeButton, BorderLayout.EAST);
    }

    /**
     * 컨텐트 패널을 생성합니다.
     */
    private void createContentArea() {
        contentArea = new TFPanel();
        contentArea.setLayout(new BorderLayout());
    }

    /**
     * 리스너들을 설치합니다.
     */
    private void installListeners() {
        // 제목표시줄을 드래그해서 이동할 수 있도록 리스너를 설치합니다.
        if (titleLabel != null) {
            // Only the label receives drag events, so pressing the close button never moves the
            // window.
            WindowDragListener dragListener = new WindowDragListener(this, this);
            titleLabel.addMouseListener(dragListener);
            titleLabel.addMouseMotionListener(dragListener);
        }

        Window parentWindow = WindowUtil.findWindow(this);
        // Without an enclosing window, no visibility listener is installed.
        if (parentWindow != null) {
            parentWindow.addWindowListener(new WindowVisibilityListener(this, this));
        }
    }

    /**
     * 대화상자의 제목을 설정합니다.
     * 
     * @param title 제목.
     */
    public void setTitleText(String title) {
        // Null becomes an empty title. The leading space pads the text from the left border.
        titleLabel.setText(" " + (title == null ? "" : title));
    }

    /**
     * 설정된 대화상자의 제목을 리턴합니다.
     * 
     * @return 앞에 공백이 붙은 제목.
     */
    public String getTitleText() {
        // The value includes that leading space, so it never equals the string passed to
        // setTitleText. An unset title reads as " ".
        return titleLabel.getText();
    }

    /**
     * 대화상자의 컨텐트를 설정합니다.
     * 
     * @param content 컨텐트 컴포넌트.
     */
    public void setContent(DialogContent content) {
        this.content = content;
        if (contentArea != null) {
            // Any earlier content is removed first, and null leaves the area empty. pack() then
            // resizes the dialog to the new preferred size on every call.
            contentArea.removeAll();
            if (content != null) {
                contentArea.add(content, BorderLayout.CENTER);
            }
        }
        pack();
    }

    /**
     * 설정된 대화상자의 컨텐트를 리턴합니다.
     * 
     * @return 대화상자의 컨텐트.
     */
    public DialogContent getContent() {
        return content;
    }
}
