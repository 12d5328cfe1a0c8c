package app.reflect;

/**
 * Modifiers of Java classes and members.
 */

public enum Modifier{
	/**
	 * Declaration order fixes ordinal values; reordering changes ordinal() and compareTo results.
	 */
	PUBLIC, PROTECTED, PRIVATE, 
	ABSTRACT, DEFAULT, STATIC, 
	FINAL, TRANSIENT, VOLATILE, 
	SYNCHRONIZED, NATIVE, STRICTFP
}
