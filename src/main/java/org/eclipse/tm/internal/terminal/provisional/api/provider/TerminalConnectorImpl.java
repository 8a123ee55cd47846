package org.eclipse.tm.internal.terminal.provisional.api.provider;

/** Base of a terminal connector, the part a ConnectorAction's delegate holds. */
public abstract class TerminalConnectorImpl {
}
