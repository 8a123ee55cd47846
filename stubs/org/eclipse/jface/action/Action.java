// Stand-in for the UI toolkit's action base class: keeps its text and style; run() does nothing.
package org.eclipse.jface.action;

public class Action implements IAction {

	private final String text;
	private final int style;

	public Action(String text, int style) {
		this.text = text;
		this.style = style;
	}

	public void run() {
	}

	public String getText() {
		return text;
	}

	public int getStyle() {
		return style;
	}
}
