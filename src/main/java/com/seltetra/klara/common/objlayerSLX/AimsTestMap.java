/*
 * Maps AIMS test names to numeric indexes and back, caching rows of T_AIMS_TESTS in memory.
 * getInstance hands out one shared map. getTestIndex and getTestName first search the cache with a
 * probe AimsTest, whose equals compares names case-insensitively, or compares indexes when either
 * name is null. On a miss they query the database through a pooled connection, add the row found
 * to the cache and retry. An unknown name is inserted as a new test with a sequence-generated
 * index, while an unknown index yields null. The public lookups are synchronized, so cache updates
 * and inserts are serialized.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import org.apache.log4j.Logger;

public class AimsTestMap
{
	/**
	 * Cache of loaded or created tests; entries are only ever added, so it grows with each
	 * distinct name or index looked up.
	 */
	private Vector testList = new Vector();
	private static AimsTestMap aimsTestMap = null;
	private static Logger logger = Logger.getLogger(AimsTest.class);

	public static synchronized AimsTestMap getInstance()
	{
		if (aimsTestMap == null)
		{
			aimsTestMap = new AimsTestMap();
		}

		return aimsTestMap;
	}

	public synchronized int getTestIndex(String testName)
	{
		// The probe carries only the name, so equals matches it against cached entries by name.
		AimsTest test = this.new AimsTest(testName);
		int index = testList.indexOf(test);
		// On a miss the database is searched, and a row is created if none exists. The recursive
		// call then finds the new cache entry. Any database failure returns -1.
		if (index == -1)
		{
			try
			{
				getTestByTestName(testName);
			}
			catch (Exception exp)
			{
				logger.error(exp.getMessage(), exp);
				return -1;
			}
			return getTestIndex(testName);
		}
		else
		{
			return ((AimsTest) testList.elementAt(index)).testIndex;
		}

	}

	public synchronized String getTestName(int testIndex)
	{
		// An index-only probe has a null name, so equals falls back to comparing indexes.
		AimsTest test = this.new AimsTest(testIndex);
		int index = testList.indexOf(test);
		if (index == -1)
		{
			// Unlike a name lookup, a missing index creates nothing; the method returns null.
			if (getTestByIndex(testIndex) == true)
			{
				return getTestName(testIndex);
			}
			else
			{
				return null;
			}
		}
		else
		{
			return ((AimsTest) testList.elementAt(index)).testName;
		}

	}

	private boolean getTestByIndex(int testIndex)
	{
		boolean isFound = false;
		String sql = "select * from T_AIMS_TESTS where AIMS_TEST_INDEX = ?";
		PreparedStatement pstmt = null;
		Connection connection = null;
		try
		{
			connection = ConnectionPool.getInstance().getConnection();
			pstmt = connection.prepareStatement(sql);
			pstmt.setInt(1, testIndex);
			ResultSet rs = pstmt.executeQuery();
			if (rs.next() == true)
			{
				AimsTest test = this.new AimsTest();
				test.loadFromResultSet(rs);
				testList.addElement(test);
				isFound = true;
				rs.close();
				pstmt.close();
				pstmt = null;
			}
			else
			{
				isFound = false;
			}
		}
		catch (Exception exp)
		{
			logger.error(exp.getMessage(), exp);
			isFound = false;
		}
		finally
		{
			try
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (Exception closeExp)
			{
				logger.error(closeExp.getMessage(), closeExp);
			}
			if (connection != null)
			{
				// The connection goes back to the pool on every path, failures included.
				ConnectionPool.getInstance().returnConnection(connection);
			}
		}
		return isFound;
	}

	private synchronized void getTestByTestName(String testName) throws Exception
	{
		Connection connection = null;
		// Both sides are upper-cased, so a lookup of "abc" finds a stored "ABC".
		String sql = "select * from T_AIMS_TESTS where upper(AIMS_TEST_NAME) = ?";
		PreparedStatement pstmt = null;
		try
		{
			connection = ConnectionPool.getInstance().getConnection();
			pstmt = connection.prepareStatement(sql);
			pstmt.setString(1, testName.toUpperCase());
			ResultSet rs = pstmt.executeQuery();

			if (rs.next() == true)
			{
				AimsTest test = this.new AimsTest();
				test.loadFromResultSet(rs);
				testList.addElement(test);
				rs.close();
				pstmt.close();
			}
			else
			{
				// No row has this name, so one is inserted on the same connection before that
				// connection returns to the pool.
				this.createTestByName(testName, connection);
			}

		}
		catch (Exception exp)
		{
			logger.error(exp.getMessage(), exp);
			// The exception is rethrown so that getTestIndex can log it and return -1.
			throw exp;
		}
		finally
		{
			try
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (Exception closeExp)
			{
				logger.error(closeExp.getMessage(), closeExp);
			}
			if (connection != null)
			{
				ConnectionPool.getInstance().returnConnection(connection);
			}
		}
	}

	private void createTestByName(String testName, Connection connection) throws Exception
	{
		// storeToDB assigns the index, so the cached entry carries the new sequence value.
		AimsTest test = this.new AimsTest(testName);
		test.storeToDB(connection);
		testList.addElement(test);

	}

	/**
	 * One cached test; its equals decides what counts as a cache hit.
	 */
	public class AimsTest
	{
		private int testIndex;
		private String testName;

		public AimsTest(int testIndex, String testName)
		{
			this.testIndex = testIndex;
			this.testName = testName;
		}

		public AimsTest(int testIndex)
		{
			this.testIndex = testIndex;
		}

		public AimsTest(String testName)
		{
			this.testName = testName;

		}

		public AimsTest()
		{

		}

		public int getTestIndex()
		{
			return testIndex;
		}

		public void setTestIndex(int testIndex)
		{
			this.testIndex = testIndex;
		}

		public String getTestName()
		{
			return testName;
		}

		public void setTestName(String testName)
		{
			this.testName = testName;
		}

		public boolean equals(Object o)
		{
			boolean isEquals = false;
			if (o instanceof AimsTest)
			{
				AimsTest aimsTest = (AimsTest) o;
				if (aimsTest.testName == null || testName == null)
				{
					// With a name missing on either side, indexes decide: a probe with index 7
					// equals an entry with index 7.
					isEquals = (aimsTest.testIndex == testIndex);
				}
				else
				{
					// Names are looked up case-insensitively in the database.
					isEquals = (aimsTest.testName.equalsIgnoreCase(testName));
				}
			}

			return isEquals;
		}

		public void loadFromResultSet(ResultSet rs) throws Exception
		{
			testIndex = rs.getInt("AIMS_TEST_INDEX");
			testName = rs.getString("AIMS_TEST_NAME");
		}

		public void storeToDB(Connection connection) throws Exception
		{
			// The index is taken from s_aims_tests before the insert. If the insert fails it is
			// rolled back and the exception is passed on to the caller.
			testIndex = KTUtil.getNextVal(connection, "s_aims_tests");
			String sql = "insert into T_AIMS_TESTS(AIMS_TEST_INDEX,AIMS_TEST_NAME) values(?,?)";
			PreparedStatement pstmt = null;
			try
			{
				pstmt = connection.prepareStatement(sql);
				pstmt.setInt(1, testIndex);
				pstmt.setString(2, testName);
				pstmt.executeUpdate();
				connection.commit();

			}
			catch (Exception exp)
			{
				connection.rollback();
				throw exp;
			}
			finally
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
		}
	}

	public static void main(String[] argv) throws Exception
	{
		AimsTestMap map = getInstance();
		// With "-byindex" first, argv[1] is parsed as a number and the name is printed. Any other
		// first argument treats argv[1] as a name and prints its index.
		if (argv[0].equalsIgnoreCase("-byindex"))
		{
			System.out.println(map.getTestName(Integer.parseInt(argv[1])));
		}
		else
		{
			System.out.println(map.getTestIndex(argv[1]));
		}
	}

	/**
	 * Private, so getInstance is the only way to obtain a map.
	 */
	private AimsTestMap()
	{

	}
}
