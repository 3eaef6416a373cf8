// Stand-in for the JarBull framework's action (the maker's, not served): a name and its target.
package com.jarbull.jbf;

public class JBAction {

	public Object target;
	public String name;

	public JBAction(Object target, String name) {
		this.target = target;
		this.name = name;
	}

}
