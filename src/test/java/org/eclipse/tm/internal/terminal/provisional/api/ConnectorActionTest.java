/*
 * Checks that ConnectorAction hands each call on to the IConnectorViewDelegate set on it, passing
 * itself where the delegate takes an action and returning the delegate's results.
 */
package org.eclipse.tm.internal.terminal.provisional.api;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.tm.internal.terminal.provisional.api.provider.TerminalConnectorImpl;
import org.junit.Test;

public class ConnectorActionTest {

	@Test
	public void forwardsEveryCallToItsDelegate() {
		final List<Object> calls = new ArrayList<Object>();
		final TerminalConnectorImpl connector = new TerminalConnectorImpl() {};
		ConnectorAction action = new ConnectorAction("Connect", IAction.AS_CHECK_BOX);
		action.setActionDelegate(new IConnectorViewDelegate() {
			public void run(IAction a) { calls.add(a); }
			public TerminalConnectorImpl getConnector() { return connector; }
			public void setConnector(TerminalConnectorImpl c) { calls.add(c); }
			// Returns the negation so a forwarded result can be told apart from the default passed
			// in.
			public boolean loadState(boolean defaultValue) { return !defaultValue; }
			public void setState(boolean state) { calls.add(state); }
			public boolean checkIfEnable() { return true; }
			public void connect(ConnectorAction a) { calls.add(a); }
			public void disconnect(ConnectorAction a) { calls.add(a); }
		});
		action.run();
		action.connect();
		action.disconnect();
		action.setConnector(connector);
		action.setState(true);
		// run, connect and disconnect each record the action itself, in call order, before the
		// connector and the state.
		assertEquals(java.util.Arrays.asList(action, action, action, connector, true), calls);
		assertSame(connector, action.getConnector());
		assertTrue(action.loadState(false));
		assertTrue(action.checkIfEnable());
	}
}
