package com.tf.drawing.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicButtonListener;

/**
 * 버튼을 마우스 클릭 및 포커스 제어할 수 있는 마우스 리스너.
 */
class StyleButtonListener extends BasicButtonListener implements PopupMenuListener, KeyListener {
    
    /**
     * 마우스가 버튼을 벗어났는지 여부.
     */
    private boolean exitedFlag;
    /**
     * 팝업 메뉴와 연결된 버튼 컴포넌트.
     */
    private final StyleButton button;
    
    /**
     * 버튼을 마우스 클릭 및 선택할 수 있는 리스너 객체를 생성합니다.
     * 
     * @param styleButton 팝업 메뉴와 연결된 버튼.
     * @param abstractButton 리스너가 처리할 버튼.
     */
    public StyleButtonListener(StyleButton styleButton, AbstractButton abstractButton) {
        super(abstractButton);
        button = styleButton;
        exitedFlag = false;
    }
    
    /**
     * 마우스 엔터 이벤트인 경우 처리합니다.
     * 
     * @see javax.swing.plaf.basic.BasicButtonListener#mouseEntered(java.awt.event.MouseEvent)
     */
    public void mouseEntered(MouseEvent e) {
        super.mouseEntered(e);
        exitedFlag = false;
    }
    
    /**
     * 마우스 벗어남 이벤트인 경우 처리합니다.
     * 
     * @see javax.swing.plaf.basic.BasicButtonListener#mouseExited(java.awt.event.MouseEvent)
     */
    public void mouseExited(MouseEvent e) {
        super.mouseExited(e);
        exitedFlag = true;
        button.setSelected(button.isPopupVisible());
    }
    
    /**
     * 마우스 클릭 이벤트인 경우 처리합니다.
     * 
     * @see javax.swing.plaf.basic.BasicButtonListener#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed(MouseEvent e) {
        super.mousePressed(e);
        if (button.isEnabled() && !button.isSelected()) {
            button.setPopupVisible(true);
        }
    }
    
    /**
     * 키 이벤트 이벤트인 경우 처리합니다.
     * 
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_UP :
            case KeyEvent.VK_DOWN :
            case KeyEvent.VK_ENTER :
                button.setPopupVisible(true);
                button.popupMenu.requestFocus();
                break;
        }
    }
    
    /**
     * 키 이벤트 이벤트인 경우 처리합니다.
     * 
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent e) {
    }
    
    /**
     * 키 이벤트 이벤트인 경우 처리합니다.
     * 
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    public void keyTyped(KeyEvent e) {
    }
    
    /**
     * 팝업 메뉴 동작 명령인 경우 처리합니다.
     * 
     * @see javax.swing.event.PopupMenuListener#popupMenuCanceled(javax.swing.event.PopupMenuEvent)
     */
    public void popupMenuCanceled(PopupMenuEvent e) {
    }
    
    /**
     * 팝업 메뉴 동작 명령인 경우 처리합니다.
     * 
     * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent)
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        if (exitedFlag) {
            button.setSelected(false);
        }
    }
    
    /**
     * 팝업 메뉴 동작 명령인 경우 처리합니다.
     * 
     * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent)
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        button.popupMenu.disableAndLoad();
        button.popupMenu.loadSelection();
    }
    
}
