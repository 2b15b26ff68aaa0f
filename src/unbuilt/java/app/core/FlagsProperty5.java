/*
 * A property object whose get casts its argument to FlagsHolder and returns that holder's flags
 * field; FLAGS is one shared instance.
 */
package app.core;

public final class FlagsProperty5 extends NoReceiverProperty {

	public static final FlagsProperty5 FLAGS = new FlagsProperty5(
		FlagsHolder.class,
		"flags",
		"getFlags$kotlin_metadata()I",
		0);

	@Override
	public Object get(Object t) {
		return ((FlagsHolder) t).flags;
	}

	public FlagsProperty5(Class owner, String name, String signature, int flags) {
		super(owner, name, signature, flags);
	}
}
