/*
 * Orders keyboard focus by each component's position in a supplied list, and falls back to the
 * inherited container-order policy when a component is not in the list or no entry qualifies.
 * getComponentAfter and getComponentBefore find the current component's index, then
 * getNextComponent or getPreviousComponent steps one slot at a time, wrapping through
 * getComponentAt, until isAcceptable passes. The skipCount field carries across those recursive
 * calls and ends the search with null once it exceeds the list size; it is reset to zero on
 * success and when giving up.
 */
package com.tf.drawing.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.util.List;

public class ListFocusTraversalPolicy extends ContainerOrderFocusTraversalPolicy {

    /**
     * 포커스 이동 순서를 정하는 컴포넌트 목록.
     */
    private List components;
    /**
     * 포커스 가능한 컴포넌트를 찾는 동안 건너뛴 횟수.
     */
    private int skipCount = 0;
    
    /**
     * 주어진 목록의 순서를 따르는 정책을 생성한다.
     */
    public ListFocusTraversalPolicy(List _components) {
        components = _components;
    }

    /**
     * @see java.awt.ContainerOrderFocusTraversalPolicy#getComponentAfter(java.awt.Container, java.awt.Component)
     */
    public Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
        
        if (focusCycleRoot == null || aComponent == null)
            throw new IllegalArgumentException("focusCycleRoot and aComponent cannot be null");
        // The check asks whether focusCycleRoot is the focus cycle root of aComponent's traversal
        // cycle, not whether aComponent is a root itself.
        if (!aComponent.isFocusCycleRoot(focusCycleRoot))
            throw new IllegalArgumentException("focusCycleRoot is not a focus cyle root of aComponent");
            
        // Only the first entry equal to aComponent counts; a later duplicate is never reached. A
        // component absent from the list gets the superclass order instead.
        for (int i = 0; i < components.size(); i++) {
            Component c = (Component) components.get(i);
            if (c != null && c.equals(aComponent))
                return getNextComponent(i);
        }
        // Reached only when aComponent is not in the list; a null from getNextComponent is
        // returned as is, without this fallback.
        return super.getComponentAfter(focusCycleRoot, aComponent);
    }

    /**
     * @see java.awt.ContainerOrderFocusTraversalPolicy#getComponentBefore(java.awt.Container, java.awt.Component)
     */
    public Component getComponentBefore(Container focusCycleRoot, Component aComponent) {

        if (focusCycleRoot == null || aComponent == null)
            throw new IllegalArgumentException("focusCycleRoot and aComponent cannot be null");
        if (!aComponent.isFocusCycleRoot(focusCycleRoot))
            throw new IllegalArgumentException("focusCycleRoot is not a focus cyle root of aComponent");
            
        for (int i = 0; i < components.size(); i++) {
            Component c = (Component) components.get(i);
            if (c != null && c.equals(aComponent))
                return getPreviousComponent(i);
        }
        return super.getComponentBefore(focusCycleRoot, aComponent);
    }


    /**
     * @see java.awt.ContainerOrderFocusTraversalPolicy#getDefaultComponent(java.awt.Container)
     */
    public Component getDefaultComponent(Container focusCycleRoot) {
        return getFirstComponent(focusCycleRoot);
    }

    /**
     * @see java.awt.ContainerOrderFocusTraversalPolicy#getFirstComponent(java.awt.Container)
     */
    public Component getFirstComponent(Container focusCycleRoot) {

        if (focusCycleRoot == null)
            throw new IllegalArgumentException("focusCycleRoot cannot be null");
        
        for (int i = 0; i < components.size(); i++) {
            Component c = (Component) components.get(i);
            // An entry must share the same focus cycle root and pass isAcceptable; null entries
            // are skipped.
            if (c != null && c.isFocusCycleRoot(focusCycleRoot) && isAcceptable(c))
                return c;
        }
        return super.getFirstComponent(focusCycleRoot);
    }

    /**
     * @see java.awt.ContainerOrderFocusTraversalPolicy#getLastComponent(java.awt.Container)
     */
    public Component getLastComponent(Container focusCycleRoot) {

        if (focusCycleRoot == null)
            throw new IllegalArgumentException("focusCycleRoot cannot be null");
        
        // Scans from the end so the last qualifying entry wins, mirroring getFirstComponent.
        for (int i = components.size() - 1; i >= 0; i--) {
            Component c = (Component) components.get(i);
            if (c != null && c.isFocusCycleRoot(focusCycleRoot) && isAcceptable(c))
                return c;
        }
        return super.getLastComponent(focusCycleRoot);
    }

    /**
     * 컴포넌트 정책에서 순서값보다 1 큰 값을 제공하고, 그 값의 컴포넌트가 리턴받을 수 있는 컴포넌트라면 리턴하지만,
     * 그렇지못하다면 다시 그 다음으로 넘어간다.
     */
    private Component getNextComponent(int currentOrder) {
       int nextIndex = currentOrder + 1;
       skipCount++;
       // With n entries the search examines at most n slots, which can include the starting
       // component itself. For list [a, b, c] from a with b and c unfocusable: b (count 1), c
       // (count 2), then a (count 3) is returned if acceptable; otherwise the fourth call returns
       // null.
       if (skipCount > components.size()) {
           skipCount = 0;
           return null;
       }
       // nextIndex may run past the end; getComponentAt wraps it to the start.
       Component c = getComponentAt(nextIndex);
       if (isAcceptable(c)) {
           skipCount = 0;
           return c;
       }
       return getNextComponent(nextIndex);
    }
    
    /**
     * 컴포넌트 정책에서 순서값보다 1 작은값을 제공하고, 그 값의 컴포넌트가 리턴받을 수 있는 컴포넌트라면 리턴하지만,
     * 그렇지못하다면 다시 그 전으로 넘어간다.
     */
    private Component getPreviousComponent(int currentOrder) {
        int previousIndex = currentOrder - 1;
        skipCount++;
        if (skipCount > components.size()) {
            skipCount = 0;
            return null;
        }
        // previousIndex may go below zero; getComponentAt wraps it to the end.
        Component c = getComponentAt(previousIndex);
        if (isAcceptable(c)) {
            skipCount = 0;
            return c;
        }
        return getPreviousComponent(previousIndex);
    }
    
    /**
     * 컴포넌트 정책에서 순서값과 맞는 컴포넌트를 제공한다.
     */
    private Component getComponentAt(int idx) {
        
        int size = components.size();
        // Adding size before the modulo keeps negative steps in range: with size 4, index -1
        // becomes 3 and index 4 becomes 0.
        idx = (idx + size) % size; //Loop around policy
        return (Component) components.get(idx);
    }
    
    /**
     * 주어진 컴포넌트가 포커싱이 가능한 상태였는지를 체크한다.
     */
    private boolean isAcceptable(Component c) { 

        if (c == null)
            return false;
        
        boolean focusable = c.isFocusable();
        boolean displayable = c.isDisplayable();
        boolean visible = c.isVisible();
        boolean showing = c.isShowing();
        boolean enabled = c.isEnabled();
        
        // isShowing also requires every ancestor to be visible and on screen, so a component
        // inside a hidden panel is rejected even if it is visible itself.
        return focusable && displayable && visible && showing && enabled; 
    }
     
}
