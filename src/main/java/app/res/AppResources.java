package app.res;

/**
 * The Class AppResources.
 *
 * <p>Resource ids of this application.
 */
public final class AppResources {

	private AppResources() {
		//prevents instantiation
	}

	/**
	 * The Class StringIds.
	 */
	public static final class StringIds {

		private StringIds() {
			//prevents instantiation
		}

		/**
		 * Not final, so uses read the field at run time instead of inlining the value.
		 */
		public static int app_name = 2131689520;

	}

}
