SELECT TOP 1  PreuveVisite.Date AS Date,	 PreuveVisite.Envoyé AS Envoyé  FROM  PreuveVisite  WHERE   PreuveVisite.Envoyé = 1  ORDER BY  Date DESC
