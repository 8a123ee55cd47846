// Stand-in for the UI toolkit's action base class: keeps its text; run() does nothing.
package org.eclipse.jface.action;

public class Action implements IAction {

	private final String text;

	public Action(String text, int style) {
		this.text = text;
	}

	public void run() {
	}

	public String getText() {
		return text;
	}
}
