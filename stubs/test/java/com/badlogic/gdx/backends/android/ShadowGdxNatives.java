// Renderer stand-in (tests only): Java in place of the libGDX native methods that the game reaches,
// so that it runs alike on x86 and Arm (libGDX 1.5.5 ships no Linux Arm natives). Matrix products
// and inverses, direct buffers, and PNG decoding into RGBA8888 pixels; nothing else.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.BufferUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class ShadowGdxNatives {
	@Implements(value = Matrix4.class, isInAndroidSdk = false)
	public static class ShadowMatrix4 {
		/** mata = mata x matb, both column-major. */
		@Implementation
		public static void mul(float[] mata, float[] matb) {
			float[] product = new float[16];
			for (int col = 0; col < 4; col++) {
				for (int row = 0; row < 4; row++) {
					for (int k = 0; k < 4; k++) {
						product[col * 4 + row] += mata[k * 4 + row] * matb[col * 4 + k];
					}
				}
			}
			System.arraycopy(product, 0, mata, 0, 16);
		}

		/** Inverts in place by Gauss-Jordan elimination; false, and unchanged, when singular. */
		@Implementation
		public static boolean inv(float[] values) {
			double[][] m = new double[4][8];
			for (int row = 0; row < 4; row++) {
				for (int col = 0; col < 4; col++) {
					m[row][col] = values[col * 4 + row];
				}
				m[row][4 + row] = 1;
			}
			for (int col = 0; col < 4; col++) {
				int pivot = col;
				for (int row = col + 1; row < 4; row++) {
					if (Math.abs(m[row][col]) > Math.abs(m[pivot][col])) pivot = row;
				}
				if (m[pivot][col] == 0) return false;
				double[] swap = m[col];
				m[col] = m[pivot];
				m[pivot] = swap;
				double scale = m[col][col];
				for (int j = 0; j < 8; j++) m[col][j] /= scale;
				for (int row = 0; row < 4; row++) {
					double factor = m[row][col];
					if (row == col || factor == 0) continue;
					for (int j = 0; j < 8; j++) m[row][j] -= factor * m[col][j];
				}
			}
			for (int row = 0; row < 4; row++) {
				for (int col = 0; col < 4; col++) {
					values[col * 4 + row] = (float) m[row][4 + col];
				}
			}
			return true;
		}
	}

	@Implements(value = BufferUtils.class, isInAndroidSdk = false)
	public static class ShadowBufferUtils {
		@Implementation
		protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
			return ByteBuffer.allocateDirect(numBytes).order(ByteOrder.nativeOrder());
		}

		/**
		 * The body is empty here, so the direct buffer is left to the garbage collector, while
		 * libGDX frees its native memory.
		 */
		@Implementation
		protected static void freeMemory(ByteBuffer buffer) {
		}

		/** Copies numFloats floats from src[offset] to the start of dst, whatever its position. */
		@Implementation
		protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
			Buffer whole = (dst instanceof ByteBuffer ? ((ByteBuffer) dst).duplicate() : ((FloatBuffer) dst).duplicate()).clear();
			FloatBuffer floats = whole instanceof ByteBuffer
					? ((ByteBuffer) whole).order(ByteOrder.nativeOrder()).asFloatBuffer()
					: (FloatBuffer) whole;
			floats.put(src, offset, numFloats);
		}
	}

	@Implements(value = Gdx2DPixmap.class, isInAndroidSdk = false)
	public static class ShadowGdx2DPixmap {
		private static long nextHandle = 1;

		/** Decodes an image into RGBA8888 pixels, top row first. */
		@Implementation
		protected static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len) throws IOException {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(buffer, offset, len));
			if (image == null) return null;
			int width = image.getWidth();
			int height = image.getHeight();
			ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					int argb = image.getRGB(x, y);
					pixels.putInt((argb << 8) | (argb >>> 24));
				}
			}
			pixels.flip();
			// A counter stands where libGDX stores the native pixmap pointer.
			nativeData[0] = nextHandle++;
			nativeData[1] = width;
			nativeData[2] = height;
			// The format is always RGBA8888, even for grayscale or RGB images, where libGDX keeps
			// the file's own channel count.
			nativeData[3] = Gdx2DPixmap.GDX2D_FORMAT_RGBA8888;
			return pixels;
		}

		/**
		 * The body is empty here, while libGDX frees the native pixel memory.
		 */
		@Implementation
		protected static void free(long pixmap) {
		}
	}
}
