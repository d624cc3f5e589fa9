package unnamed;

public class TaskCommand extends BackgroundTask {
	final ImageLoaderBase<?> loader;

	protected TaskCommand(ImageLoaderBase<?> loader) {
		this.loader = loader;
	}
	@Override
	protected Object runInBackground(Object[] params) {
		return runCommand(params);
	}

	/**
	 * params[0] selects the operation: 0 clear, 1 flush, 2 pause, 3 close. Any other value does
	 * nothing.
	 */
	protected Void runCommand(Object ...params) {
		Integer command = (Integer)params[0];
		switch(command)
		{
			case 0:
				loader.clearCache();
				break;
			case 1:
				loader.flushCache();
				break;
			case 2:
				loader.pauseCache();
				break;
			case 3:
				loader.closeCache();
				break;
		}
		return null;
	}

}
