/*
 * Callbacks that a ConnectorAction forwards to: running the action, holding its terminal
 * connector, loading and saving a boolean state, deciding enablement, and connecting or
 * disconnecting.
 */
package org.eclipse.tm.internal.terminal.provisional.api;

import org.eclipse.jface.action.IAction;
import org.eclipse.tm.internal.terminal.provisional.api.provider.TerminalConnectorImpl;

public interface IConnectorViewDelegate {

	public void run(IAction action);
	
	public TerminalConnectorImpl getConnector();
	
	public void setConnector(TerminalConnectorImpl connector);

	public boolean loadState(boolean defaultValue);
	
	public void setState(boolean state);
	
	public boolean checkIfEnable();
	
	public void connect (ConnectorAction connectorAction);
	
	public void disconnect(ConnectorAction connectorAction);
	
}
