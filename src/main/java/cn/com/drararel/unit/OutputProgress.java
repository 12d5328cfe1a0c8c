/*
 * Wraps an output stream so that every write is forwarded first and the cumulative byte count is
 * then reported to a ProgressListener.
 */
package cn.com.drararel.unit;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class OutputProgress {

	public static interface ProgressListener {

		public void onBytesWritten(long bytesWritten);
	}

	private ProgressListener listener;

	public OutputProgress(ProgressListener listener) {
		this.listener = listener;
	}

	public OutputProgress() {
	}

	public static class CountingOutputStream extends FilterOutputStream {
		private final ProgressListener listener;
		private long count;

		public CountingOutputStream(final OutputStream out, final ProgressListener listener) {
			super(out);

			this.listener = listener;
			this.count = 0;
		}

		/**
		 * Overridden so a bulk write reaches the wrapped stream in one call instead of
		 * FilterOutputStream's byte-by-byte default. The listener gets the running total only
		 * after the write succeeds, and it must not be null.
		 */
		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			out.write(b, off, len);
			this.count += len;
			this.listener.onBytesWritten(count);
		}

		@Override
		public void write(int i) throws IOException {
			out.write(i);
			this.count++;
			this.listener.onBytesWritten(count);
		}

	}

}
