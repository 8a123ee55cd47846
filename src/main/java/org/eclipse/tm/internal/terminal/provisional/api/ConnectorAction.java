/*
 * Wraps a JFace Action and passes its run, connect, disconnect, connector and state calls to an
 * IConnectorViewDelegate. Where the delegate needs to know which action called it, the action
 * passes itself.
 */
package org.eclipse.tm.internal.terminal.provisional.api;

import org.eclipse.jface.action.Action;
import org.eclipse.tm.internal.terminal.provisional.api.provider.TerminalConnectorImpl;

public class ConnectorAction extends Action {

	private IConnectorViewDelegate delegate;
	
	public ConnectorAction(String text, int style) {
		super(text, style);
	}
	
	/**
	 * Must be called before any other method here, since each of them dereferences delegate.
	 */
	public void setActionDelegate(IConnectorViewDelegate delegate){
		this.delegate = delegate;
	}

	public void run(){
		delegate.run(this);
	}
	
	public void setConnector(TerminalConnectorImpl connector){
		delegate.setConnector(connector);
	}

	public TerminalConnectorImpl getConnector() {
		return delegate.getConnector();
	}
		
	public boolean loadState(boolean defaultValue){
		return delegate.loadState(defaultValue);
	}
	
	public void setState(boolean state){
		delegate.setState(state);
	}
	
	public boolean checkIfEnable(){
		return  delegate.checkIfEnable();
	}
	
	public void connect (){
		delegate.connect(this);
	}
	
	public void disconnect(){
		delegate.disconnect(this);
	}
	
}
