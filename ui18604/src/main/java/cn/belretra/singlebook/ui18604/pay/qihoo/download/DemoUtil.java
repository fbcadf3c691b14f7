package cn.belretra.singlebook.ui18604.pay.qihoo.download;

public class DemoUtil
{
	/**
	 * sets the file's mode, so that the installer may read it
	 */
	public static void chmod(String mode, String path)
	{
		try
		{
			Runtime.getRuntime().exec(new String[] { "chmod", mode, path }).waitFor();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
