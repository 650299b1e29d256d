package torvetra;

import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Dex2OatRunner {

	public static void optimizeDex(String dexPath, String outPath)
			throws IOException {
		File fileOut = new File(outPath);

		if (fileOut.exists() == false) {
			File parent = fileOut.getParentFile();

			parent.mkdirs();
		}

		List<String> commandAndArgs = new ArrayList<String>();
		commandAndArgs.add("dex2oat");

		// Runtime arguments passed to dex2oat, android 7.0
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			commandAndArgs.add("--runtime-arg");
			commandAndArgs.add("-classpath");
			commandAndArgs.add("--runtime-arg");
			commandAndArgs.add("&");
		}

		commandAndArgs.add("--dex-file=" + dexPath);
		commandAndArgs.add("--oat-file=" + outPath);

		String instruction_set = VMRuntimeMirror.getCurrentInstructionSet
				.call();

		commandAndArgs.add("--instruction-set=" + instruction_set);

		if (Build.VERSION.SDK_INT > 25)
			commandAndArgs.add("--compiler-filter=quicken");
		else
			commandAndArgs.add("--compiler-filter=interpret-only");

		ProcessBuilder pb = new ProcessBuilder(commandAndArgs);
		pb.redirectErrorStream(true);
		Process dex2oatProcess = pb.start();

		ProcessStreamDrainer.drain(dex2oatProcess.getInputStream());
		ProcessStreamDrainer.drain(dex2oatProcess.getErrorStream());

		try {
			int ret = dex2oatProcess.waitFor();
			if (ret != 0) {

				throw new IOException(
						"dex2oat works unsuccessfully, exit code: " + ret);
			}

		} catch (InterruptedException e) {
			throw new IOException("dex2oat is interrupted, msg: "
					+ e.getMessage(), e);

		}
	}

	private static class ProcessStreamDrainer {
		static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

		// Reads and discards the stream in the background so the process cannot block on full output buffers.
		static void drain(final InputStream stream) {
			EXECUTOR.execute(new Runnable() {
				@Override
				public void run() {
					if (stream != null) {
						byte[] buffer = new byte[256];

						try {
							while (stream.read(buffer) > 0) {
							}
						} catch (IOException ignored) {
						} finally {
							try {
								stream.close();
							} catch (Exception ignored) {
							}
						}
					}
				}
			});
		}
	}
}
