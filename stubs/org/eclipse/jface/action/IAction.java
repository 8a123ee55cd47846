// Stand-in for the UI toolkit's action interface: only the members this library's callers use.
package org.eclipse.jface.action;

public interface IAction {

	public static final int AS_CHECK_BOX = 1;

	public void run();

	public String getText();
}
