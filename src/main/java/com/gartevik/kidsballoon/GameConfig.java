/*
 * Holds static settings read from the internal "game_config" file: a debug flag, a sound flag and
 * a list of supported width/height pairs. selectBestSize loads the file, then picks the supported
 * size whose width-plus-height sum is closest to the screen's, weighting sizes smaller than the
 * screen by 1.5. It then derives scale factors against an 800x480 base.
 */
package com.gartevik.kidsballoon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedReader;
import java.io.IOException;

public class GameConfig
{
	
	
	public static boolean debugOn;
	public static boolean soundOn;
	public static int[][] supportedSizes;
	public static int[] selectedSize;
	
	public static float scaleX = 1f;
	public static float scaleY = 1f;
	public static float scale = 1f;
	public static float uniformScale = 1f;
	
	
	/**
	 * For an 800x480 screen (sum 1280) and sizes {640,360},{960,540}, the sums are 1000 and 1500.
	 * That gives scores 1.5*280=420 and 220, so 960x540 wins, with scaleX=1.2, scaleY=1.125 and
	 * scale=1.2.
	 */
	public static final void selectBestSize(int screenWidth, int screenHeight)
	{

		loadConfig();

		int[] bestMatch = null;
		float minDiff = 0;
		// Requires supported_sizes in the config; otherwise supportedSizes is left null.
		for (int i = 0; i < supportedSizes.length; i++)
		{
			int[] current = supportedSizes[i];
			float diff = (current[0] + current[1]) - (screenWidth + screenHeight);
			// sizes smaller than the screen are penalized
			float penal = 1f;
			if (diff < 0)
			{
				penal = 1.5f;
			}
			float score = penal * Math.abs(diff);
			// The first entry seeds minDiff and is always taken. A later entry wins with a score
			// less than or equal to it, so ties go to the later entry.
			if (i == 0)
			{
				minDiff = score;
			}
			if (!(minDiff < score))
			{
				bestMatch = current;
				scaleY = bestMatch[1] / 480f;
				scaleX = bestMatch[0] / 800f;
				selectedSize = current;
				scale = Math.max(scaleX, scaleY);
				uniformScale = scale;

				minDiff = score;
			}

		}
	}


	public static void loadConfig()
	{
		FileHandle fileHandle = Gdx.files.internal("game_config");

		BufferedReader bufferedReader;
		try
		{
			bufferedReader = new BufferedReader(fileHandle.reader());
		}
		catch (Exception e)
		{
			// On a missing or unreadable file the statics keep whatever values they already had.
			System.out.println("Please take your config_template file and copy it under name game_config.");
			return;
		}

		parseConfig(bufferedReader);

		try
		{
			bufferedReader.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}

	public static void parseConfig(BufferedReader bufferedReader)
	{
		String line;
		try
		{
			while ((line = bufferedReader.readLine()) != null)
			{
				if (line.length() == 0)
				{
					continue;
				}
				if (line.charAt(0) == '#')
				{
					continue;
				}
				// Lines have the form key=value. Blank lines and lines starting with # are
				// skipped, and unknown keys are ignored.
				String[] res = line.split("=");
				if (res[0].trim().equals("debug_on"))
				{
					debugOn = Boolean.parseBoolean(res[1].trim());
				}
				else if (res[0].trim().equals("sound_on"))
				{
					soundOn = Boolean.parseBoolean(res[1].trim());
				}
				else if (res[0].trim().equals("supported_sizes"))
				{
					res[1] = res[1].replaceAll("\\s+", "");

					// For example, "{800, 480},{1280,720}" loses its whitespace and splits into
					// "{800,480" and "1280,720}". Stripping the braces then yields the pairs
					// 800,480 and 1280,720.
					String[] splitPairs = res[1].split("\\},\\{");
					int[][] arr = new int[splitPairs.length][2];
					for (int i = 0; i < splitPairs.length; i++)
					{
						String[] pair = splitPairs[i].replaceAll("\\{", "").replaceAll("\\}", "").split(",");
						int w = Integer.parseInt(pair[0]);
						int h = Integer.parseInt(pair[1]);
						arr[i][0] = w;
						arr[i][1] = h;
					}
					supportedSizes = arr;
				}
			}
		}
		catch (

	IOException e)

	{
		e.printStackTrace();
}
	}
}
